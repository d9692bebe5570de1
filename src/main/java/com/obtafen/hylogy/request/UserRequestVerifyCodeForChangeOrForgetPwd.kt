/*
 * Throws IllegalStateException for a null email or code, otherwise emits the repository's
 * verification response downstream.
 */
package com.obtafen.hylogy.request

import com.obtafen.platformapi.bean.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseResponse<Any>>.UserRequestVerifyCodeForChangeOrForgetPwd(email: String?, code: String?, request: UserRequest) {
    // Email is checked before code, so if both are missing the email message is the one thrown.
    if(email == null)
        throw IllegalStateException("Please enter the email")
    if(code == null)
        throw IllegalStateException("Please enter the code")

    emit(request.userRepository.verifyCodeForChangeOrForgetPwd(email, code))
}
