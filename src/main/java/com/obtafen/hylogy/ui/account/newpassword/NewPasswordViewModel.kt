/*
 * Holds the two password fields that the layout edits and passes them, along with the email and
 * code, to UserRequest for registering or resetting. Each call returns the request's LiveData for
 * the activity to observe.
 */
package com.obtafen.hylogy.ui.account.newpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.user.UserToken
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class NewPasswordViewModel : ViewModel() {

    /**
     * Values stay null until the form writes them, and they are passed to the request as they are,
     * null included.
     */
    var newPassword: MutableLiveData<String> = MutableLiveData()
    var repeatPassword: MutableLiveData<String> = MutableLiveData()

    /**
     * Created on first use; the activity also observes this object's exception and isLoading
     * streams.
     */
    val request: UserRequest by lazy { RequestProvider.get(UserRequest::class.java) }

    fun register(email: String, code: String): LiveData<BaseResponse<UserToken>> =
        request.register(email, code, newPassword.value, repeatPassword.value)

    fun reset(email: String, code: String): LiveData<BaseResponse<Any>> =
        request.passwdReset(email, code, newPassword.value, repeatPassword.value)
}
