/*
 * Holds third-party login results; expire_time defaults to 0 and the strings to null.
 */
package com.obtafen.platformapi.bean

open class ThirdPartyLoginResponse {
    var uid: String? = null
    var api_token: String? = null
    var expire_time: Int = 0
    var refresh_token: String? = null
}
