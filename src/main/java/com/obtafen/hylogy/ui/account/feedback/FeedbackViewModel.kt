/*
 * Lazily obtains one SettingRequest from RequestProvider and keeps it as long as the ViewModel
 * lives.
 */
package com.obtafen.hylogy.ui.account.feedback

import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.SettingRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class FeedbackViewModel : ViewModel() {
    val request by lazy { RequestProvider.get(SettingRequest::class.java) }
}
