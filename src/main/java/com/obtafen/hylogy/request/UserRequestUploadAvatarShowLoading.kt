/*
 * Turns the loading flag on by setting isLoading to true.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUploadAvatarShowLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = true
}
