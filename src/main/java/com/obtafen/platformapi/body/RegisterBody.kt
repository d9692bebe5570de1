/*
 * Registration request body; all five fields are required and non-null, with no defaults.
 */
package com.obtafen.platformapi.body

data class RegisterBody(
        var account: String,
        var password: String,
        var type: Int,
        var code: String,
        var country: String
)  : BaseRequest()
