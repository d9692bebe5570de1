/*
 * Stores the caught throwable e as the exception LiveData's current value.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUpdateUserFeatureCatchError(
    exception: RequestLiveData<Throwable>,
    e: Throwable
) {
    exception.value = e
}
