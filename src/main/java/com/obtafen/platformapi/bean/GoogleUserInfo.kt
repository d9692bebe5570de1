package com.obtafen.platformapi.bean

/**
 * Google's oauth2/v1/userinfo answer: id is the account's open id for the third-party calls.
 */
class GoogleUserInfo {
    var id: String? = null
    var email: String? = null
}
