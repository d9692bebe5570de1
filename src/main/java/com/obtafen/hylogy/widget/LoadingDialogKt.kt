@file:JvmName("LoadingDialogKt")

package com.obtafen.hylogy.widget

/**
 * Returns a lazy delegate, so the dialog is built on first access, once per delegate.
 */
fun loadingDialog() = lazy { LoadingDialog() }
