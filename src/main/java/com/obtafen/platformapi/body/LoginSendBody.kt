package com.obtafen.platformapi.body

/**
 *
 * Login send verification code body
 *
 */
data class LoginSendBody constructor(var account: String, var country: String) : BaseRequest()
