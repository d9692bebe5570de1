/*
 * Keeps one first-launch flag in shared preferences under the key isFirst; it reads true until
 * setFirst stores another value.
 */
package com.obtafen.hylogy.data.repository

import com.dylanc.longan.SharedPreferencesOwner
import com.dylanc.longan.sharedPreferences

object CommonRepository : SharedPreferencesOwner {
    private var firstLaunch: Boolean by sharedPreferences("isFirst", true)

    fun isFirst() = firstLaunch

    fun setFirst(value: Boolean) {
        firstLaunch = value
    }
}
