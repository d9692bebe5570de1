/*
 * Turns the loading flag off by setting isLoading to false.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUploadAvatarHideLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = false
}
