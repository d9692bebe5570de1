/*
 * Shows an account row whose Int item is used as a string resource id for its title, and reports
 * that same id back through onItemClick when the row is tapped. It is a MultiType delegate:
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills it in.
 */
package com.obtafen.hylogy.ui.main.account.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obtafen.hylogy.databinding.ItemAccountRowBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder

class AccountRowDelegate(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<Int, BindingViewHolder<ItemAccountRowBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAccountRowBinding>,
        item: Int
    ) {
        holder.binding.apply {
            // setText with an Int looks the value up as a string resource, so the item must be a
            // valid resource id.
            tvTitle.setText(item)
            // The listener is set again on every bind, so a recycled holder reports the id of the
            // item it now shows.
            root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemAccountRowBinding> {
        val binding = ItemAccountRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
