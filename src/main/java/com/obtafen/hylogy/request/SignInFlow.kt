/*
 * Builds a cold sign-in flow that validates the email and then the password. It emits the login
 * result and calls updateUser after the collector handles it.
 */
package com.obtafen.hylogy.request

import android.util.Patterns
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.tools.SystemUtil
import com.obtafen.platformapi.user.UserManager
import com.dylanc.longan.application
import com.dylanc.retrofit.helper.RetrofitHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserRequest.signInFlow(
    email: String?,
    pwd : String?,
): Flow<UserInfo> = flow {
    checkNotNull(email) { "Please enter the email" }
    // The email is null-checked and format-checked before pwd, so a bad email is reported even
    // when pwd is null.
    check(Patterns.EMAIL_ADDRESS.matcher(email).matches()) { "Email format error" }
    checkNotNull(pwd) { "Please enter the password" }
    emit(userRepository.login(email, pwd))
    updateUser()
    // Point the "hylogy" domain at the country node server of the current region
    RetrofitHelper.INSTANCE.domains["hylogy"] = UserManager.getInstance()
        .getCountryNodeServerBaseWebUrl(SystemUtil.getCountryZipCode(application))
}
