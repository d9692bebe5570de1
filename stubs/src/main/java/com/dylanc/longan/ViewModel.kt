// Stand-in for Longan's application-scoped view models (com.dylanc.longan), on AndroidX ViewModelStore.
package com.dylanc.longan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** One store for the whole process: view models kept here are shared by every screen. */
val applicationViewModelStore: ViewModelStore by lazy { ViewModelStore() }

val applicationViewModelFactory: ViewModelProvider.Factory
    get() = ViewModelProvider.AndroidViewModelFactory.getInstance(application)

inline fun <reified VM : ViewModel> applicationViewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { applicationViewModelStore }, { applicationViewModelFactory })
