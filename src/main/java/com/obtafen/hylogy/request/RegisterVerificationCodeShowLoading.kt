/*
 * Sets the loading flag to true so observers can show progress while the register-code request
 * runs.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector
import com.obtafen.platformapi.bean.BaseResponse

/**
 * 请求开始时显示 loading
 */

suspend fun FlowCollector<BaseResponse<Any>>.registerVerificationCodeShowLoading(
    isLoading: RequestLiveData<Boolean>
) {
    isLoading.value = true
}
