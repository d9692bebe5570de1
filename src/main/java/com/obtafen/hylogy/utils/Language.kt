package com.obtafen.hylogy.utils

import android.content.Context
import android.content.res.Configuration
import com.dylanc.longan.SharedPreferencesOwner
import com.dylanc.longan.application
import java.util.Locale

object LanguageManager : SharedPreferencesOwner {
    /**
     * The language the user picked, else the system's.
     */
    fun getLanguage(): Locale =
        preferences.getString("language", null)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()

    fun setLanguage(locale: Locale) {
        preferences.edit().putString("language", locale.toLanguageTag()).apply()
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
