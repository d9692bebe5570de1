// Stand-in for Longan's SharedPreferencesOwner and sharedPreferences delegate (com.dylanc.longan).
package com.dylanc.longan

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface SharedPreferencesOwner {
    val preferences: SharedPreferences
        get() = application.getSharedPreferences("${application.packageName}_preferences", Context.MODE_PRIVATE)
}

/** A property stored in the owner's preferences under key; reads default until a value is stored. */
fun SharedPreferencesOwner.sharedPreferences(key: String, default: Boolean) =
    object : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }
