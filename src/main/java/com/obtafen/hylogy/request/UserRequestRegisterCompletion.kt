/*
 * Resets isLoading to false regardless of whether e is null; the collector for UserToken responses
 * receives nothing here.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.user.UserToken
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

class UserRequestRegisterCompletion(
  private val isLoading: RequestLiveData<Boolean>
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<UserToken>>, e: Throwable?) {
    isLoading.value = false
  }
}
