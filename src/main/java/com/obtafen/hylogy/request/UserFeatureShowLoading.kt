/*
 * Sets the loading flag to true while the user feature request runs, so observers can show
 * progress.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.data.bean.UserFeature
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求开始时显示 loading
 */

suspend fun FlowCollector<UserFeature>.userFeatureShowLoading(
    isLoading: RequestLiveData<Boolean>
) {
    isLoading.value = true
}
