/*
 * Request body carrying an account and a country, both required and non-null.
 */
package com.obtafen.platformapi.body

data class RegisterSendBody(
        var account: String,
        var country: String
)  : BaseRequest()
