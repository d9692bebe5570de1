package com.obtafen.platformapi.body

/**
 * Both account and code are required non-null strings, with no defaults.
 */
data class RegisterVerifyBody(
        var account: String,
        var code: String
)  : BaseRequest()
