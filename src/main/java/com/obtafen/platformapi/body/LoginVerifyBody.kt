package com.obtafen.platformapi.body

/**
 *
 * Login verify code body
 *
 */
data class LoginVerifyBody constructor(var account: String? = null, var code: String? = null) : BaseRequest()
