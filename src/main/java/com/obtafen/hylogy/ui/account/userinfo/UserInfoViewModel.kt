/*
 * Holds a user request object that is created through RequestProvider on first access and reused
 * after that.
 */
package com.obtafen.hylogy.ui.account.userinfo

import androidx.lifecycle.ViewModel

import com.obtafen.hylogy.request.UserRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class UserInfoViewModel : ViewModel(){

    val userRequest by lazy { RequestProvider.get(UserRequest::class.java) }

}
