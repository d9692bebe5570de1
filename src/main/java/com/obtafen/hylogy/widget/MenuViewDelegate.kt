/*
 * Renders each Int of a menu list as a row whose title is that string resource, and reports row
 * taps to the given listener with the item and its position.
 */
package com.obtafen.hylogy.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.CommonItemMenuDialogBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder
import com.dylanc.viewbinding.OnItemClickListener

class MenuViewDelegate(val listener: OnItemClickListener<Int>) : ItemViewDelegate<Int, BindingViewHolder<CommonItemMenuDialogBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<CommonItemMenuDialogBinding> {
        return BindingViewHolder<CommonItemMenuDialogBinding>(CommonItemMenuDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            .also {
            // The listener is set once per holder, so the position is read at tap time, after any
            // rebinding to another item.
            it.itemView.setOnClickListener { _ ->
                val position = it.adapterPosition
                listener.onItemClick(adapterItems[position] as Int, position)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CommonItemMenuDialogBinding>, item: Int) {
        holder.binding.tvTitle.setText(item)
    }
}
