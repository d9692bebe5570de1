package com.obtafen.platformapi.body

/**
 * Both fields are non-null and required; neither has a default value.
 */
data class RegisterSendBody(
        var account: String,
        var country: String
)  : BaseRequest()
