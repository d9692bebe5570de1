package com.obtafen.platformapi.body

/**
 *
 * Login body
 *
 */
data class LoginBody constructor(var account: String, var password: String, var country: String, var zone: String, var phone_code: String) : BaseRequest()
