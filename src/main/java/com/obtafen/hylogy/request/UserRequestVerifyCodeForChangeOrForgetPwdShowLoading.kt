/*
 * Marks loading as started by assigning true to the isLoading LiveData.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun UserRequestVerifyCodeForChangeOrForgetPwdShowLoading(isLoading: RequestLiveData<Boolean>) {
    isLoading.value = true
}
