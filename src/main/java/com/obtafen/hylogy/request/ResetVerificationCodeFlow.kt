/*
 * Emits the repository's reset verification code response for the given email as the flow's single
 * value.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.data.repository.UserRepository
import com.obtafen.platformapi.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求体
 */
internal suspend fun FlowCollector<BaseResponse<Any>>.resetVerificationCodeFlow(
    email: String?,
    repository: UserRepository
) {
    // Only null fails here: error throws IllegalStateException before anything is emitted.
    if (email == null) {
        error("Please enter the email")
    }
    emit(
        repository.getResetVerificationCode(email)
    )
}
