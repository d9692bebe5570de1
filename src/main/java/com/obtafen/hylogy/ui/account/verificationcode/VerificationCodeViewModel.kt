/*
 * Holds the entered code and forwards it with the email to the registration or the reset
 * verification request. The code is read when the call is made, so a null value is passed through
 * as it is. The lazily created request is also what the activity observes for errors and loading.
 */
package com.obtafen.hylogy.ui.account.verificationcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class VerificationCodeViewModel : ViewModel() {
    var code = MutableLiveData<String?>()
    val request: UserRequest by lazy { RequestProvider.get(UserRequest::class.java) }

    fun verifyRegisterEmailCode(email: String): LiveData<BaseResponse<Any>> {
        return request.verifyRegisterEmailCode(email, code.value)
    }

    fun verifyCodeForChangeOrForgetPwd(email: String): LiveData<BaseResponse<Any>> {
        return request.verifyCodeForChangeOrForgetPwd(email, code.value)
    }
}
