package com.obtafen.platformapi.body

import com.obtafen.platformapi.define.DeviceType

/**
 * device_type and zone are strings here; the V2 body uses Int and Float.
 */
data class UserPutPushTokenBody(
        @DeviceType
        var device_type: String? = null,
        var zone: String? = null
)  : BaseUserPutPushTokenBody()
