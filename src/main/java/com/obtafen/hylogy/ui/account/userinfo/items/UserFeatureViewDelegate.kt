/*
 * Inflates and binds user-info rows for a MultiType list. A click on a row looks up the item at
 * that holder's current adapter position and passes the item and position to the supplied
 * listener. Binding shows the key's string resource and the value text.
 */
package com.obtafen.hylogy.ui.account.userinfo.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obtafen.hylogy.databinding.ItemUserInfoBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder
import com.dylanc.viewbinding.OnItemClickListener

class UserFeatureViewDelegate(
        private val listener: OnItemClickListener<UserFeature>
) : ItemViewDelegate<UserFeature, BindingViewHolder<ItemUserInfoBinding>>() {
    override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup
    ): BindingViewHolder<ItemUserInfoBinding> {
        val binding = ItemUserInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BindingViewHolder(binding)
        // Forward item clicks with the clicked item and its adapter position
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the holder is created, because
            // recycled holders can move to other positions.
            val position = holder.adapterPosition
            listener.onItemClick(adapterItems[position] as UserFeature, position)
        }
        return holder
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<ItemUserInfoBinding>,
            item: UserFeature
    ) {
        // The key is a resource id, so setText(Int) shows the string that the id refers to.
        holder.binding.tvKey.setText(item.key)
        holder.binding.tvValue.text = item.value
    }
}
