/*
 * Clears the loading flag by setting isLoading to false.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

fun UserRequest.requestUserShowLoadingEnd(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = false
}
