/*
 * Shows a fixed list of six app languages and switches the app to the one tapped. A
 * MultiTypeAdapter over the Language list uses a LanguageViewDelegate whose click callback is
 * onItemClick, and onCreate hands the adapter and view model to the data-bound layout. A tap
 * passes a language code to setAppLanguage, then every activity is finished and MainActivity is
 * started again.
 */
package com.obtafen.hylogy.ui.account.language

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityLanguageBinding
import com.obtafen.hylogy.ui.account.language.items.Language
import com.obtafen.hylogy.ui.account.language.items.LanguageViewDelegate
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.utils.setAppLanguage
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.longan.finishAllActivities
import java.util.Locale
import com.dylanc.viewbinding.binding

class LanguageActivity : AppCompatActivity() {
    private val binding: ActivityLanguageBinding by binding()
    private val viewModel: LanguageViewModel by viewModels()

    /**
     * List order is display order, and each code becomes a Locale with a language only and no
     * region, so "fr" gives Locale("fr").
     */
    private val items: List<Language> = listOf(
        Language(
            stringId = R.string.setting_page_zh,
            languageCode = "zh",
        ),
        Language(
            stringId = R.string.setting_page_en,
            languageCode = "en",
        ),
        Language(
            stringId = R.string.setting_page_es,
            languageCode = "es",
        ),
        Language(
            stringId = R.string.setting_page_fr,
            languageCode = "fr",
        ),
        Language(
            stringId = R.string.setting_page_de,
            languageCode = "de",
        ),
        Language(
            stringId = R.string.setting_page_it,
            languageCode = "it",
        ),
    )
    /**
     * Built during construction, before onCreate, but the bound reference ::onItemClick is only
     * invoked later by row clicks.
     */
    private val adapter = MultiTypeAdapter(items).apply {
        register(Language::class.java, LanguageViewDelegate(::onItemClick))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.vm = viewModel
        binding.adapter = adapter
        setToolbar(R.string.setting_page_language)
    }

    private fun onItemClick(item: String) {
        setAppLanguage(Locale(item))
        // Restart the app from the main screen so the new language is applied everywhere
        finishAllActivities()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }
}
