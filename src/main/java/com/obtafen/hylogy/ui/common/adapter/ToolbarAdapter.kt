package com.obtafen.hylogy.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.LayoutToolbarBinding
import com.dylanc.loadinghelper.LoadingHelper
import com.dylanc.longan.topActivity

class ToolbarAdapter(
    private val title: String,
    private val icon: Int = -1,
    private val onIconClick: () -> Unit = {}
) : LoadingHelper.Adapter<SimpleViewHolder<LayoutToolbarBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        SimpleViewHolder<LayoutToolbarBinding>(parent)

    override fun onBindViewHolder(holder: SimpleViewHolder<LayoutToolbarBinding>) = holder.binding.run {
        tvTitle.text = title
        // The default of -1 means no icon. Only a positive resource id sets the image and click
        // listener; otherwise the button keeps its layout state.
        if (icon > 0) {
            btnIcon.setImageResource(icon)
            btnIcon.setOnClickListener { onIconClick() }
        }
        // Finishes whichever activity is currently on top.
        btnNav.setOnClickListener { topActivity.finish() }
    }
}
