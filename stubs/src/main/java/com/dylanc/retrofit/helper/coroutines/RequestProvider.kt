// Stand-in for RetrofitHelper's RequestProvider (com.dylanc.retrofit.helper.coroutines), on AndroidX ViewModelStore.
package com.dylanc.retrofit.helper.coroutines

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** One instance of each request class for the whole process, so every screen shares its state. */
object RequestProvider {
    private val provider = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())

    fun <T : ViewModelRequest> get(clazz: Class<T>): T = provider.get(clazz)
}
