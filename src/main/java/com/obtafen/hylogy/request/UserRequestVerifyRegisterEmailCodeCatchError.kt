/*
 * Passes the caught throwable e to observers by storing it in the exception LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestVerifyRegisterEmailCodeCatchError(
    exception: RequestLiveData<Throwable>,
    e: Throwable
) {
    exception.value = e
}
