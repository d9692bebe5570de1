/*
 * Records a failure from the register-code request by putting the throwable into the supplied
 * exception LiveData, where observers can see it.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector
import com.obtafen.platformapi.bean.BaseResponse

/**
 * 发生异常时的处理函数
 */

suspend fun FlowCollector<BaseResponse<Any>>.registerVerificationCodeCatch(
    e: Throwable,
    exception: RequestLiveData<Throwable>
) {
    exception.value = e
}
