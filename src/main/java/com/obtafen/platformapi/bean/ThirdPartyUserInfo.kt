package com.obtafen.platformapi.bean

/**
 * Body of the third-party login and bind calls: open_id is the account's id at the provider (as
 * open/base takes it), user_type a LoginType value.
 */
class ThirdPartyUserInfo {
    var open_id: String? = null
    var user_type: Int = 0
}
