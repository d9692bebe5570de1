package com.obtafen.hylogy.widget

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.obtafen.hylogy.R

/**
 * The spinner shown while a request runs; it can't be cancelled by the user, only dismissed.
 */
class LoadingDialog : DialogFragment(R.layout.layout_loading) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TranslucentBgDialogTheme)
    }
}

/**
 * Returns a lazy delegate, so the dialog is built on first access, once per delegate.
 */
fun loadingDialog() = lazy { LoadingDialog() }
