/*
 * Shares BaseUserPutPushTokenBody with UserPutPushTokenBody but types device_type as Int under
 * DeviceTypeV2 and zone as Float.
 */
package com.obtafen.platformapi.body

import com.obtafen.platformapi.define.DeviceTypeV2

data class UserPutPushTokenBodyV2(
        @DeviceTypeV2
        var device_type: Int? = null,
        var zone: Float? = null
)  : BaseUserPutPushTokenBody()
