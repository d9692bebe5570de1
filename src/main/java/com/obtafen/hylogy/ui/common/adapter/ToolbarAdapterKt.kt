package com.obtafen.hylogy.ui.common.adapter

import android.app.Activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.dylanc.loadinghelper.LoadingHelper
import com.dylanc.loadinghelper.ViewType

/**
 * Resolves the string resource, then builds the same toolbar as the String overload.
 */
fun Activity.setToolbar(
    @StringRes title: Int,
    @DrawableRes icon: Int = -1,
    onIconClick: () -> Unit = {}
): LoadingHelper {
    return setToolbar(
        getString(title),
        icon,
        onIconClick
    )
}

fun Activity.setToolbar(
    title: String,
    @DrawableRes icon: Int = -1,
    onIconClick: () -> Unit = {}
): LoadingHelper {
    // Wraps this activity in a new LoadingHelper whose decor header is the title adapter, and
    // returns that helper.
    return LoadingHelper(this)
        .apply {
            this.register(ViewType.TITLE, ToolbarAdapter(title, icon, onIconClick))
            this.setDecorHeader(ViewType.TITLE)
        }
}
