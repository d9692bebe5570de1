/*
 * Starts the loading state by writing true into the isLoading LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUpdateUserFeatureShowLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = true
}
