/*
 * Derives the user's display name from UserRequest's user LiveData: the nickname, or the account
 * when the nickname is null.
 */
package com.obtafen.hylogy.ui.account.healthreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.obtafen.hylogy.request.UserRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class HealthReportViewModel : ViewModel() {

  private val userRequest: UserRequest by lazy {
    RequestProvider.get(UserRequest::class.java)
  }

  val name: LiveData<String> = userRequest.user.map { it!!.nickname ?: it.account }
}
