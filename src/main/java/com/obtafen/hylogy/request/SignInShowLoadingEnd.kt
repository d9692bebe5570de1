/*
 * Clears the sign-in loading flag by setting isLoading to false.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

fun UserRequest.signInShowLoadingEnd(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = false
}
