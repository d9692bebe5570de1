/*
 * Holds the sign-in form values and forwards them to a lazily created user request, whose error
 * and loading streams the activity observes.
 */
package com.obtafen.hylogy.ui.account.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.UserRequest
import com.obtafen.platformapi.bean.UserInfo
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class SignInViewModel : ViewModel() {
    var email = MutableLiveData<String>()
    var pwd = MutableLiveData<String>()

    val request: UserRequest by lazy {
        RequestProvider.get(UserRequest::class.java)
    }

    /**
     * Either value is null if it was never set.
     */
    fun signIn(): LiveData<UserInfo> = request.signIn(email.value,pwd.value)
}
