/*
 * Marks loading as finished by assigning false to the isLoading LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestVerifyCodeForChangeOrForgetPwdHideLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = false
}
