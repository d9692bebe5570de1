package com.obtafen.hylogy.widget

/**
 * Returns a lazy holder, so the fragment is built only on first access.
 */
fun messageDialog(
    title: Int,
    message: Int,
    okBtnText: Int = -1,
    onClick: () -> Unit
): Lazy<MessageDialogFragment> =
    lazy {
        MessageDialogFragment(title, message, okBtnText, onClick)
    }
