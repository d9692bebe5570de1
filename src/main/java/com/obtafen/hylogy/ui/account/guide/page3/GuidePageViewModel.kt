/*
 * Holds the first-launch flag for the guide, read once from CommonRepository when the view model
 * is created. It also creates a UserRequest through RequestProvider, lazily on first use.
 */
package com.obtafen.hylogy.ui.account.guide.page3

import androidx.lifecycle.ViewModel

import com.obtafen.hylogy.data.repository.CommonRepository
import com.obtafen.hylogy.request.UserRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class GuidePageViewModel : ViewModel() {
    val request: UserRequest by lazy {
        RequestProvider.get(UserRequest::class.java)
    }

    private var first = CommonRepository.isFirst()

    fun isFirst(): Boolean {
        return first
    }

    fun setFirst(value: Boolean) {
        first = value
    }
}
