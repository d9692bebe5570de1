/*
 * Raises the nickname-update loading flag by setting isLoading to true.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

fun UserRequest.updateNicknameShowLoadingStart(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = true
}
