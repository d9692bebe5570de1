/*
 * Callback contract for Google sign-in that adds the fetched user profile or a sign-in
 * ApiException to the shared social-login events.
 */
package com.obtafen.platformapi.sociallogin.google

import com.obtafen.platformapi.bean.GoogleUserInfo
import com.obtafen.platformapi.sociallogin.ISocialLoginCallback
import com.google.android.gms.common.api.ApiException

interface GoogleLoginCallback : ISocialLoginCallback {
    fun googleLoginSuccess(googleUserInfo: GoogleUserInfo)

    fun googleLoginFailed(apiException: ApiException)
}
