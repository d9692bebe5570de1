/*
 * Clears the shared loading flag once the verification request finishes.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.coroutines.livedata.RequestLiveData

internal fun verifyRegisterEmailCodeOnCompletion(isLoading: RequestLiveData<Boolean>) {
  isLoading.value = false
}
