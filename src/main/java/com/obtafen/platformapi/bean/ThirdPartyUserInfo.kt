package com.obtafen.platformapi.bean

/**
 * Body of the third-party login and bind calls; user_type is a LoginType value.
 */
class ThirdPartyUserInfo {
    var user_type: Int = 0
}
