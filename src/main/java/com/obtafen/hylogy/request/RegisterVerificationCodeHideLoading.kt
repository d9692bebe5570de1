/*
 * Clears the loading flag when the register-code request ends; e is never read, so the flag resets
 * whatever the cause.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector
import com.obtafen.platformapi.bean.BaseResponse

/**
 * 请求结束时隐藏 loading
 */

suspend fun FlowCollector<BaseResponse<Any>>.registerVerificationCodeHideLoading(
    e: Throwable,
    isLoading: RequestLiveData<Boolean>
) {
    isLoading.value = false
}
