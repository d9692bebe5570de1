/*
 * Publishes the caught error through the exception LiveData to its observers.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

fun UserRequest.requestUserCatch(
    exception: RequestLiveData<Throwable?>, e: Throwable) {
    exception.value = e
}
