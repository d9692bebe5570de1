/*
 * Ends the loading state by writing false into the isLoading LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestUpdateUserFeatureHideLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = false
}
