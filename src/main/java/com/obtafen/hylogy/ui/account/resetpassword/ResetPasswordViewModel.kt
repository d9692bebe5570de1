/*
 * Holds the email for a password reset and exposes the reset-code request as LiveData built from
 * that email.
 */
package com.obtafen.hylogy.ui.account.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class ResetPasswordViewModel : ViewModel() {

    val request by lazy { RequestProvider.get(UserRequest::class.java) }


    //基础属性
    var email: MutableLiveData<String> = MutableLiveData()


    /**
     * The getter runs on every read, calling getResetVerificationCode with the email's current
     * value, which may be null.
     */
    val resetVerificationCode: LiveData<BaseResponse<Any>>
        get() = request.getResetVerificationCode(email.value)
}
