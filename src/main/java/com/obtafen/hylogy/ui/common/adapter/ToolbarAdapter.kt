/*
 * Puts a title bar above an activity's content. setToolbar wraps the activity in a LoadingHelper,
 * registers a ToolbarAdapter under ViewType.TITLE and makes it the decor header. The adapter binds
 * the title, an optional icon with its click action, and a back button.
 */
package com.obtafen.hylogy.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.LayoutToolbarBinding
import com.dylanc.loadinghelper.LoadingHelper
import com.dylanc.longan.topActivity
import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dylanc.loadinghelper.ViewType

class ToolbarAdapter(
    private val title: String,
    private val icon: Int = -1,
    private val onIconClick: () -> Unit = {}
) : LoadingHelper.Adapter<SimpleViewHolder<LayoutToolbarBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        SimpleViewHolder<LayoutToolbarBinding>(parent)

    override fun onBindViewHolder(holder: SimpleViewHolder<LayoutToolbarBinding>) = holder.binding.run {
        tvTitle.text = title
        // The default of -1, or any id not above zero, leaves the icon button as inflated, with no
        // image or click listener set here.
        if (icon > 0) {
            btnIcon.setImageResource(icon)
            btnIcon.setOnClickListener { onIconClick() }
        }
        // Finishes whichever activity longan reports as on top when clicked, not an activity held
        // by the adapter.
        btnNav.setOnClickListener { topActivity.finish() }
    }
}

fun Activity.setToolbar(
    @StringRes title: Int,
    @DrawableRes icon: Int = -1,
    onIconClick: () -> Unit = {}
): LoadingHelper {
    // Resolves the string resource, then delegates to the String overload.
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
    return LoadingHelper(this)
        .apply {
            this.register(ViewType.TITLE, ToolbarAdapter(title, icon, onIconClick))
            this.setDecorHeader(ViewType.TITLE)
        }
}
