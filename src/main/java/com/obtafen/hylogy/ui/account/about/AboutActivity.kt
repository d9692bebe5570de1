/*
 * Shows the about screen: it binds AboutViewModel to the layout, sets the toolbar title and
 * underlines the website button. Its three buttons open the privacy policy page, the user
 * agreement page, or the official website through an external view intent.
 */
package com.obtafen.hylogy.ui.account.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityAboutBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.ui.common.adapter.underline
import com.obtafen.hylogy.ui.common.webview.WebViewActivity

class AboutActivity : AppCompatActivity() {

    /**
     * Inflating inside the lazy delegate also calls setContentView, so the layout only goes on
     * screen when binding is first read.
     */
    private val binding: ActivityAboutBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // Attaches the lifecycle owner only when the host itself is a data binding
            val host: Any = this
            if (host is ViewDataBinding) host.lifecycleOwner = this
        }
    }
    private val viewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding is what inflates and attaches the layout, so it must come
        // before any other binding use.
        binding.vm = viewModel
        setToolbar(R.string.about_page_title)
        binding.btnOfficialWebsite.underline(true)
        binding.btnPrivacyPolicy.setOnClickListener {
            WebViewActivity.startPrivacyPolicy()
        }
        binding.btnUserAgreement.setOnClickListener {
            WebViewActivity.startUserAgreement()
        }
        binding.btnOfficialWebsite.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://" + viewModel.officialWebsite)))
        }
    }
}
