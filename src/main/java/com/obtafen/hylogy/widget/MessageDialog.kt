/*
 * Defers building the MessageDialogFragment until the returned Lazy is first read.
 */
package com.obtafen.hylogy.widget

fun messageDialog(
    title: Int,
    msgStr: Int,
    okBtnText: Int = -1,
    confirmClick: () -> Unit
): Lazy<MessageDialogFragment> =
    lazy {
        MessageDialogFragment(title, msgStr, okBtnText, confirmClick)
    }
