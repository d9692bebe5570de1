/*
 * Raises the loading flag by setting isLoading to true.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

fun UserRequest.requestUserShowLoadingStart(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = true
}
