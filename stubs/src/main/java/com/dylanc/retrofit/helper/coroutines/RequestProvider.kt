// Stand-in for RetrofitHelper's RequestProvider (com.dylanc.retrofit.helper.coroutines), on AndroidX ViewModelStore.
package com.dylanc.retrofit.helper.coroutines

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dylanc.longan.application

/**
 * One instance of each request class for the whole process, so every screen shares its state; a
 * new application (as Robolectric makes for each test) starts them afresh.
 */
object RequestProvider {
    private var owner: Application? = null
    private lateinit var provider: ViewModelProvider

    fun <T : ViewModelRequest> get(clazz: Class<T>): T {
        if (owner !== application) {
            owner = application
            provider = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())
        }
        return provider.get(clazz)
    }
}
