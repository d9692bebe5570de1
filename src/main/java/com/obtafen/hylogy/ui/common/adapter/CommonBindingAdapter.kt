package com.obtafen.hylogy.ui.common.adapter

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Draws the text underlined when isUnderline is true, and without the underline otherwise.
 */
@BindingAdapter("underline")
fun TextView.underline(isUnderline: Boolean) {
    paintFlags = if (isUnderline) {
        paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
