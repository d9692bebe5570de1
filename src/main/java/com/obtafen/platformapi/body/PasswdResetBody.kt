package com.obtafen.platformapi.body

/**
 * Every field is nullable and defaults to null, so an empty instance is valid.
 */
data class PasswdResetBody(
        var account: String? = null,
        var password: String? = null,
        var code: String? = null
)  : BaseRequest()
