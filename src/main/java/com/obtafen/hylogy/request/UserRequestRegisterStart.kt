/*
 * Marks loading as started by setting isLoading to true, without emitting anything to the
 * UserToken response collector.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.user.UserToken
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

class UserRequestRegisterStart(
  private val isLoading: RequestLiveData<Boolean>
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<UserToken>>) {
    isLoading.value = true
  }
}
