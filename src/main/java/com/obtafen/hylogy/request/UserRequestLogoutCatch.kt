/*
 * Publishes the given throwable to the exception live data so its observers see the failure;
 * nothing is emitted to the collector.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

class UserRequestLogoutCatch(
  private val exception: RequestLiveData<Throwable>
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<Any>>, e: Throwable) {
    exception.value = e
  }
}
