/*
 * Wraps email-code verification in a cold flow: a null email or code fails it with that message
 * before the repository is called.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.data.repository.UserRepository
import com.obtafen.platformapi.bean.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun verifyRegisterEmailCodeFlow(
  userRepository: UserRepository,
  email: String?,
  code: String?
): Flow<BaseResponse<Any>> {
  return flow {
    checkNotNull(email) { "Please enter the email" }
    checkNotNull(code) { "Please enter the code" }
    emit(userRepository.verifyRegisterEmailCode(email, code))
  }
}
