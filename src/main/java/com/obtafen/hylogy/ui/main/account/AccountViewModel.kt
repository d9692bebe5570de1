/*
 * Gives the account page two request objects, each created by RequestProvider on first access and
 * then kept for the ViewModel's lifetime.
 */
package com.obtafen.hylogy.ui.main.account

import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.request.UserRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class AccountViewModel : ViewModel() {

    val userRequest: UserRequest by lazy {
        RequestProvider.get(UserRequest::class.java)
    }

    val measureInfoRequest: MeasureInfoRequest by lazy {
        RequestProvider.get(MeasureInfoRequest::class.java)
    }

}
