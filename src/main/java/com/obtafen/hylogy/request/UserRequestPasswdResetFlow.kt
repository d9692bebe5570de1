/*
 * Validates the password-reset inputs and, only if every check passes, emits the repository's
 * passwdReset response to the collector. Any failed check throws IllegalStateException before the
 * repository is reached.
 */
package com.obtafen.hylogy.request

import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.repository.UserRepository
import com.obtafen.platformapi.bean.BaseResponse
import com.dylanc.longan.topActivity
import kotlinx.coroutines.flow.FlowCollector

internal class UserRequestPasswdResetFlow(
  private val email: String?,
  private val code: String?,
  private val pwd: String?,
  private val repeatPwd: String?,
  private val userRequest: UserRequest
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResponse<Any>>) {
    if (email == null) {
      throw IllegalStateException("Please enter the email")
    }

    if (code == null) {
      throw IllegalStateException("Please enter the code")
    }

    if (pwd == null) {
      throw IllegalStateException("Please enter the new password")
    }

    if (repeatPwd == null) {
      throw IllegalStateException("Please enter the repeat password")
    }

    // Checks run in order, so the first null field's message wins; passwords are compared only
    // once all four fields are non-null.
    if (pwd != repeatPwd) {
      throw IllegalStateException("The passwords you entered do not match.")
    }

    // The length must be 6 to 20 characters inclusive: 5 fails, 6 and 20 pass, 21 fails.
    if (pwd.length < 6 || pwd.length > 20) {
      throw IllegalStateException(topActivity.getString(R.string.password_page_enter_password_des))
    }

    val repository: UserRepository = userRequest.userRepository
    collector.emit(
      repository.passwdReset(
        email, code, pwd
      )
    )
  }
}
