/*
 * Password reset request body; every field is nullable and defaults to null.
 */
package com.obtafen.platformapi.body

data class PasswdResetBody(
        var account: String? = null,
        var password: String? = null,
        var code: String? = null
)  : BaseRequest()
