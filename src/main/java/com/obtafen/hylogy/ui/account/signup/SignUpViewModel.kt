/*
 * Keeps the sign-up form's email and agreement flag as LiveData, and asks for a registration
 * verification code using a request object created on first use.
 */
package com.obtafen.hylogy.ui.account.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class SignUpViewModel : ViewModel() {
    var email = MutableLiveData<String>()
    var isAgree = MutableLiveData(false)
    val request by lazy { RequestProvider.get(UserRequest::class.java) }
    /**
     * Reads the email at call time, so it sends whatever value the form holds when this runs.
     */
    fun getRegisterVerificationCode(): LiveData<BaseResponse<Any>> =
        request.getRegisterVerificationCode(email.value)
}
