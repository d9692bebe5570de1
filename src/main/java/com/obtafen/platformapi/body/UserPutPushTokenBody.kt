/*
 * Push token body with a nullable String device_type marked by the DeviceType annotation and a
 * nullable String zone.
 */
package com.obtafen.platformapi.body

import com.obtafen.platformapi.define.DeviceType

data class UserPutPushTokenBody(
        @DeviceType
        var device_type: String? = null,
        var zone: String? = null
)  : BaseUserPutPushTokenBody()
