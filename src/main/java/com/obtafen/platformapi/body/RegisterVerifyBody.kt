/*
 * Request body pairing an account with a code; both fields are required and non-null.
 */
package com.obtafen.platformapi.body

data class RegisterVerifyBody(
        var account: String,
        var code: String
)  : BaseRequest()
