package com.obtafen.platformapi.body

/**
 *
 * Login body
 *
 */
data class LoginBodyV2 constructor(var account: String, var password: String, var country: String, var zone: Float, var phone_code: String) : BaseRequest()
