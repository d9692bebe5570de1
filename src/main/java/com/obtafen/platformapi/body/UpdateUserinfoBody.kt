/*
 * User info update body; every field is nullable and defaults to null, so a caller can set any
 * subset.
 */
package com.obtafen.platformapi.body

data class UpdateUserinfoBody(
        var password: String? = null,
        var nickname: String? = null,
        var photo: String? = null,
        var level: Int? = null,
        var oldpwd: String? = null

)  : BaseRequest()
