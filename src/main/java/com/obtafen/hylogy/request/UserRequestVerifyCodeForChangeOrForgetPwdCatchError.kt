/*
 * Routes the caught throwable e to observers via the exception LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestVerifyCodeForChangeOrForgetPwdCatchError(
    exception: RequestLiveData<Throwable>,
    e: Throwable
) {
    exception.value = e
}
