/*
 * Shows a list row for an integer item, using the integer as a string resource for the title and
 * passing that same integer to the click callback.
 */
package com.obtafen.hylogy.ui.account.setting.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.ItemSettingRowBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder

class SettingRowDelegate(private val onItemClick: (Int) -> Unit) :
    ItemViewDelegate<Int, BindingViewHolder<ItemSettingRowBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSettingRowBinding>,
        item: Int
    ) {
        val binding = holder.binding
        binding.tvTitle.setText(item)
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemSettingRowBinding> {
        // attachToRoot is false because the list attaches the row itself; inflating with parent
        // only supplies layout params.
        return BindingViewHolder(
            ItemSettingRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
