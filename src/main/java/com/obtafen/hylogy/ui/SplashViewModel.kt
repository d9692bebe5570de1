/*
 * Supplies splash routing state: a first-run flag read at creation and a user request obtained
 * lazily on first access.
 */
package com.obtafen.hylogy.ui

import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.data.repository.CommonRepository
import com.obtafen.hylogy.request.UserRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class SplashViewModel: ViewModel() {

  val request: UserRequest by lazy { RequestProvider.get(UserRequest::class.java) }

  var isFirst: Boolean = CommonRepository.isFirst()

}
