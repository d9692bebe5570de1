/*
 * Keeps the platform API settings in one process-wide builder. Chained setters only store values
 * and return the builder. init() then uses those values to configure the shared
 * RetrofitOkhttpClient. Call init() after setApplication and setBaseUrl. It reads the application
 * for the zip code lookup and the client setup. When no country node URL is found, it needs
 * baseUrl to be non-null. The client gets the default HTTPS hostname verifier, a Gson converter, a
 * logging interceptor and LoginInterceptor, in that order.
 */
package com.obtafen.platformapi

import android.app.Application
import android.text.TextUtils
import com.obtafen.platformapi.define.ApiVersion
import com.obtafen.platformapi.interceptor.LoginInterceptor
import com.obtafen.platformapi.tools.SystemUtil
import com.obtafen.platformapi.user.UserManager
import com.carozhu.rxhttp.retrofitOkhttp.RetrofitOkhttpClient
import javax.net.ssl.HttpsURLConnection

class PlatformBuilder {

    /**
     * Holder is initialized on first access to instance, so the shared builder is created lazily,
     * once.
     */
    private object Holder {
        val instance = PlatformBuilder()
    }

    companion object {
        val instance: PlatformBuilder get() = Holder.instance
    }

    private var application: Application? = null
    var appId: String? = null
        private set
    var appSecret: String? = null
        private set
    var signAlgorithm: String? = null
        private set
    var baseUrl: String? = null
        private set
    var brandName: String? = null
        private set

    @ApiVersion
    var apiVersion: String? = null
        private set

    fun getApplication(): Application? = application

    var needIntercept: Boolean = true

    fun setAppId(appId: String): PlatformBuilder {
        this.appId = appId
        return this
    }

    fun setAppSecret(appSecret: String): PlatformBuilder {
        this.appSecret = appSecret
        return this
    }

    fun setSignAlgorithm(signAlgorithm: String): PlatformBuilder {
        this.signAlgorithm = signAlgorithm
        return this
    }

    fun setBaseUrl(baseUrl: String): PlatformBuilder {
        this.baseUrl = baseUrl
        return this
    }

    fun setBrandName(brandName: String): PlatformBuilder {
        this.brandName = brandName
        return this
    }

    fun setApiVersion(@ApiVersion apiVersion: String): PlatformBuilder {
        this.apiVersion = apiVersion
        return this
    }

    fun setApplication(context: Application): PlatformBuilder {
        this.application = context
        return this
    }

    fun init(): PlatformBuilder {
        val zipCode = SystemUtil.getCountryZipCode(application)
        var countryNodeServerBaseUrl = UserManager.getInstance().getCountryNodeServerBaseWebUrl(zipCode)
        // TextUtils.isEmpty is true for null or "". Either case falls back to the singleton's
        // baseUrl, and the !! throws if setBaseUrl was never called.
        if (TextUtils.isEmpty(countryNodeServerBaseUrl)){
            countryNodeServerBaseUrl = instance.baseUrl!!
        }

        RetrofitOkhttpClient.init(application)
        RetrofitOkhttpClient.getInstance()
            .setBaseUrl(countryNodeServerBaseUrl)
            .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .configGsonConverterFactory()
            .addLoggingInterceptor("","")
            .addInterceptor(LoginInterceptor())
        return this
    }
}
