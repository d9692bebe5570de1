/*
 * Clears the loading flag by setting the given RequestLiveData to false.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUpdateNicknameHideLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = false
}
