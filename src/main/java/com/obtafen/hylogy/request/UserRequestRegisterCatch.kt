/*
 * Assigns the thrown error to the exception live data; the collector, typed for UserToken
 * responses, is given no value.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.user.UserToken
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

class UserRequestRegisterCatch(
  private val exception: RequestLiveData<Throwable>
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<UserToken>>, e: Throwable) {
    exception.value = e
  }
}
