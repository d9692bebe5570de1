/*
 * Adds Facebook-specific events to the shared callback: the SDK exception on failure, and the
 * profile fields from the Graph me request, with empty strings for absent fields.
 */
package com.obtafen.platformapi.sociallogin.facebook

import com.obtafen.platformapi.sociallogin.ISocialLoginCallback
import com.facebook.FacebookException

interface FBLoginCallback : ISocialLoginCallback{
    /**
     * fb登录验证类失败
     */
    fun fbLoginFailed(facebookException: FacebookException)

    /**
     * FB拉取数据成功
     */
    fun fbLoginSuccessCallback(
        id: String,
        name: String,
        gender: String,
        email: String,
        locale: String,
        photoAddress: String
    )

}
