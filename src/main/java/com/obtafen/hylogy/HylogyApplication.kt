package com.obtafen.hylogy

import android.app.Application
import com.dylanc.loadinghelper.LoadingHelper
import com.dylanc.loadinghelper.ViewType
import com.jakewharton.threetenabp.AndroidThreeTen
import com.obtafen.hylogy.ui.common.adapter.LoadingAdapter
import com.obtafen.hylogy.utils.ActivityLanguageCallbacks
import com.obtafen.platformapi.PlatformBuilder
import com.obtafen.platformapi.define.ApiVersion

/**
 * Sets up the platform SDK from the settings in res/values/settings.xml, the time-zone data, the
 * language callbacks and the loading view before any activity starts.
 */
class HylogyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        PlatformBuilder.instance
            .setApplication(this)
            .setAppId(getString(R.string.platform_app_id))
            .setAppSecret(getString(R.string.platform_app_secret))
            .setSignAlgorithm(getString(R.string.platform_sign_algorithm))
            .setBaseUrl(getString(R.string.platform_base_url))
            .setBrandName(getString(R.string.platform_brand_name))
            .setApiVersion(ApiVersion.V2)
            .init()
        registerActivityLifecycleCallbacks(ActivityLanguageCallbacks())
        // The loading view of every screen's LoadingHelper (setToolbar makes one).
        LoadingHelper.setDefaultAdapterPool {
            register(ViewType.LOADING, LoadingAdapter())
        }
    }
}
