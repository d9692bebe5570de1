package com.obtafen.platformapi.bean

/**
 * Text fields default to null and expire_time to 0 until set.
 */
open class ThirdPartyLoginResponse {
    var uid: String? = null
    var api_token: String? = null
    var expire_time: Int = 0
    var refresh_token: String? = null
}
