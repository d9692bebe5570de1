/*
 * Builds a cold registration flow, so nothing runs until it is collected. It then validates the
 * inputs, emits the register result, calls updateUser and finally remaps the "hylogy" domain.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.R
import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.tools.SystemUtil
import com.obtafen.platformapi.user.UserManager
import com.obtafen.platformapi.user.UserToken
import com.dylanc.longan.application
import com.dylanc.longan.topActivity
import com.dylanc.retrofit.helper.RetrofitHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserRequest.registerFlow(
    email: String?,
    code: String?,
    pwd : String?,
    repeatPwd: String?
): Flow<BaseResponse<UserToken>> = flow {
    // Each failed check throws IllegalStateException carrying its message to the collector.
    // checkNotNull also smart-casts the value to non-null for the calls below.
    checkNotNull(email) { "Please enter the email" }
    checkNotNull(code) { "Please enter the code" }
    checkNotNull(pwd) { "Please enter the new password" }
    checkNotNull(repeatPwd) { "Please enter the repeat password" }
    check(pwd == repeatPwd) { "The passwords you entered do not match." }
    // Bounds are inclusive: passwords of 6 or 20 characters pass, while 5 or 21 fail.
    check(pwd.length in 6..20) { topActivity.getString(R.string.password_page_enter_password_des) }
    // Emit suspends until the collector handles the result, so updateUser runs after it.
    emit(userRepository.register(email, code, pwd))
    updateUser()
    // Point the "hylogy" domain at the country node server of the current region
    RetrofitHelper.INSTANCE.domains["hylogy"] = UserManager.getInstance()
        .getCountryNodeServerBaseWebUrl(SystemUtil.getCountryZipCode(application))
}
