package com.obtafen.hylogy.utils

import android.content.Context
import android.content.res.Configuration
import com.dylanc.longan.SharedPreferencesOwner
import com.dylanc.longan.application
import com.dylanc.longan.sharedPreferences
import java.util.Locale

object LanguageManager : SharedPreferencesOwner {
    /**
     * Language tag the user picked; empty until then, which follows the system language.
     */
    private var language: String by sharedPreferences("language", "")

    fun getLanguage(): Locale =
        if (language.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(language)

    fun setLanguage(locale: Locale) {
        language = locale.toLanguageTag()
    }
}

/**
 * Switches this context's resources to locale.
 */
fun Context.setLanguage(locale: Locale) {
    val configuration = resources.configuration
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
}

/**
 * The context to attach in attachBaseContext, with the stored language.
 */
fun Context.attachLanguage(): Context =
    createConfigurationContext(Configuration(resources.configuration).apply {
        setLocale(LanguageManager.getLanguage())
    })

/**
 * Stores locale as the app language and applies it to the application's resources; activities
 * pick it up through ActivityLanguageCallbacks.
 */
fun setAppLanguage(locale: Locale) {
    LanguageManager.setLanguage(locale)
    application.setLanguage(locale)
}
