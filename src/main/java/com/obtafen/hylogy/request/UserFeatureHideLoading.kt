/*
 * Clears the loading flag once the user feature request ends; e is ignored, so the flag resets
 * whatever the cause.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.data.bean.UserFeature
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求结束时隐藏 loading
 */

suspend fun FlowCollector<UserFeature>.userFeatureHideLoading(
    e: Throwable,
    isLoading: RequestLiveData<Boolean>
) {
    isLoading.value = false
}
