/*
 * Shows a web page below a titled toolbar, taking the address and title from intent extras. The
 * companion's start packs both values into a bundle and launches this screen from topActivity. The
 * two helper starters pass fixed local asset pages with localized titles. Both extras are read
 * lazily, on first use in onCreate, so a missing one throws there rather than at launch.
 */
package com.obtafen.hylogy.ui.common.webview

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityWebViewBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.binding

class WebViewActivity : AppCompatActivity() {
    // Inflated through the generated static inflate(LayoutInflater) and set as content view
    private val binding: ActivityWebViewBinding by binding()

    /**
     * Lazy, so the intent is not read until onCreate first asks for the value.
     */
    private val url: String by lazy { stringExtra(KEY_URL) }
    private val pageTitle: String by lazy { stringExtra(KEY_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            setToolbar(pageTitle)
            webView.loadUrl(url)
        }
    }

    // Reads a required String extra; a missing or non-String value fails
    private fun stringExtra(name: String): String {
        // The safe cast turns a wrongly typed extra into null instead of a ClassCastException.
        val value = intent.extras?.get(name) as? String
        return checkNotNull(value) { "No intent value for key \"$name\"" }
    }

    // region init
    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"

        /**
         * The keys written here must match those read by stringExtra, or onCreate throws.
         */
        fun start(url: String, title: String) {
            val bundle = bundleOf(KEY_URL to url, KEY_TITLE to title)
            // topActivity is both the launch context and the caller, so callers need not pass an
            // Activity.
            topActivity.startActivity(Intent(topActivity, WebViewActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        fun startPrivacyPolicy() {
            val url =
                "file:///android_asset/web/privacy_policy_index.html?appname=Health%20App&type=health&email=support@vendor.example"
            val title = topActivity.getString(R.string.setting_page_price_protocol)
            start(url, title)
        }

        fun startUserAgreement() {
            val url =
                "file:///android_asset/web/user_policy_us.html?appname=Health%20App&type=health&email=support@vendor.example&webside=https://www.vendor.example"
            val title = topActivity.getString(R.string.setting_page_user_protocol)
            start(url, title)
        }
    }
    // endregion
}
