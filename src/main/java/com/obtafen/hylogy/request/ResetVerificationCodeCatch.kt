/*
 * Stores the throwable from the reset-code request in the exception LiveData so observers can
 * react to the failure.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector
import com.obtafen.platformapi.bean.BaseResponse

/**
 * 发生异常时的处理函数
 */

suspend fun FlowCollector<BaseResponse<Any>>.resetVerificationCodeCatch(
    e: Throwable,
    exception: RequestLiveData<Throwable>
) {
    exception.value = e
}
