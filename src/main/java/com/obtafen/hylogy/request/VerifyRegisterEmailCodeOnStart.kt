/*
 * Raises the shared loading flag when the verification request starts.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun verifyRegisterEmailCodeOnStart(isLoading: RequestLiveData<Boolean>) {
  isLoading.value = true
}
