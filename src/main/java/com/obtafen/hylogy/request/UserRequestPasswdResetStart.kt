/*
 * Sets isLoading to true and emits nothing to the collector; the matching completion handler is
 * what resets it to false.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

class UserRequestPasswdResetStart(
  private val isLoading: RequestLiveData<Boolean>
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<Any>>) {
    isLoading.value = true
  }
}
