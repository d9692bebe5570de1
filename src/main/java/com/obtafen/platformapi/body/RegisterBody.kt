package com.obtafen.platformapi.body

/**
 * No field has a default, so every value must be supplied.
 */
data class RegisterBody(
        var account: String,
        var password: String,
        var type: Int,
        var code: String,
        var country: String
)  : BaseRequest()
