/*
 * Hands the caught throwable e to observers through the exception LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUploadAvatarCatchError(exception: RequestLiveData<Throwable>, e: Throwable) {
    exception.value = e
}
