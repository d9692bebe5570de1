/*
 * Sets isLoading back to false whether e is null or holds an error, ending the state the start
 * handler set.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

class UserRequestPasswdResetCompletion(
  private val isLoading: RequestLiveData<Boolean>
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<Any>>, e: Throwable?) {
    isLoading.value = false
  }
}
