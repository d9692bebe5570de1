/*
 * Open request body for registering a push token with device, app and profile details. Every field
 * is nullable and starts as null, and push_type is marked with PushSupportType.
 */
package com.obtafen.platformapi.body

import com.obtafen.platformapi.define.PushSupportType
import javax.annotation.Nullable

open class BaseUserPutPushTokenBody {
    var push_token: String? = null
    @PushSupportType var push_type: Int? = null
    var country: String? = null
    var phone_code: String? = null
    /**
     * From here down, javax Nullable also flags each field as optional.
     */
    @Nullable var app_version: String? = null
    @Nullable var app_version_code: String? = null
    @Nullable var phone_version: String? = null
    @Nullable var photo: String? = null
    @Nullable var nickname: String? = null
    @Nullable var phone_brand: String? = null
    @Nullable var phone_model: String? = null
    @Nullable var language: String? = null
    @Nullable var phone_screen: String? = null
    @Nullable var package_name: String? = null
}
