/*
 * Supplies the settings screen with user and measure-info request objects from RequestProvider,
 * each created on first access and kept for the view model's life.
 */
package com.obtafen.hylogy.ui.account.setting

import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.request.UserRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class SettingViewModel : ViewModel() {
  val userRequest: UserRequest by lazy { RequestProvider.get(UserRequest::class.java) }
  val measureInfoRequest: MeasureInfoRequest by lazy { RequestProvider.get(MeasureInfoRequest::class.java) }
}
