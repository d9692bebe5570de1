/*
 * Process-wide holder for third-party login settings, filled by chained calls that each store one
 * value and return the object. Each lateinit field throws if read before its provide call (or
 * init) has run. Only googleApiUrl has a default.
 */
package com.obtafen.platformapi

import android.content.Context
import com.obtafen.platformapi.sociallogin.google.GoogleThirdLogin

object ThirdLoginProvider {
    lateinit var appContext: Context
    lateinit var serverClientId: String
    lateinit var redirect_uri: String
    lateinit var client_secret: String
    /** Root of Google's OAuth endpoints (token exchange, user info); a test points it at the cloud stand-in. */
    var googleApiUrl: String = "https://www.googleapis.com/"
    fun init(appContext: Context): ThirdLoginProvider {
        this.appContext = appContext
        return this
    }

    fun provideServerClientId(serverClientId: String): ThirdLoginProvider {
        this.serverClientId = serverClientId
        // The new id is assigned first, so it is already in place when the check runs.
        GoogleThirdLogin.checkServerId()
        return this
    }
    fun provideRedirectUri(redirect_uri: String): ThirdLoginProvider {
        this.redirect_uri = redirect_uri
        return this
    }

    fun provideClientSecret(client_secret: String): ThirdLoginProvider {
        this.client_secret = client_secret
        return this
    }

    fun provideGoogleApiUrl(googleApiUrl: String): ThirdLoginProvider {
        this.googleApiUrl = googleApiUrl
        return this
    }
}
