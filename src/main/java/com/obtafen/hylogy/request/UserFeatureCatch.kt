/*
 * Stores the throwable from the user feature request in the exception LiveData; nothing is emitted
 * to the collector.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.data.bean.UserFeature
import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 发生异常时的处理函数
 */

suspend fun FlowCollector<UserFeature>.userFeatureCatch(
    e: Throwable,
    exception: RequestLiveData<Throwable>
) {
    exception.value = e
}
