package com.obtafen.platformapi.body

/**
 * Every field defaults to null, so an instance can carry any subset.
 */
data class UpdateUserinfoBody(
        var password: String? = null,
        var nickname: String? = null,
        var photo: String? = null,
        var level: Int? = null,
        var oldpwd: String? = null

)  : BaseRequest()
