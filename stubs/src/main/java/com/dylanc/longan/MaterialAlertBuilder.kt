// Stand-in for Longan's MaterialAlertBuilder (com.dylanc.longan), on Material's MaterialAlertDialogBuilder.
package com.dylanc.longan

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialAlertBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    fun setTitleResource(@StringRes titleId: Int) = setTitle(titleId)

    /** A list of choices shown as text; the click hands on the dialog and the chosen index. */
    fun items(items: List<CharSequence>, onItemClick: (DialogInterface, Int) -> Unit) =
        setItems(items.toTypedArray()) { dialog, which -> onItemClick(dialog, which) }

    /** A list of choices shown by toString(); the click hands on the dialog, the chosen item and its index. */
    fun <T> items(items: List<T>, onItemClick: (DialogInterface, T, Int) -> Unit) =
        setItems(items.map { it.toString() }.toTypedArray()) { dialog, which -> onItemClick(dialog, items[which], which) }
}
