/*
 * Shows each Language as a row with its label text and reports taps through a callback. The click
 * listener is set once per created holder, not at bind time, so on each tap it looks up the item
 * in adapterItems at the holder's current position and passes only its languageCode on.
 */
package com.obtafen.hylogy.ui.account.language.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.ItemLanguageBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder

class LanguageViewDelegate(private val listener: OnItemClickListener) :
    ItemViewDelegate<Language, BindingViewHolder<ItemLanguageBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLanguageBinding>,
        item: Language
    ) {
        holder.binding.tvLanguage.setText(item.stringId)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemLanguageBinding> {
        val holder = BindingViewHolder<ItemLanguageBinding>(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        holder.itemView.setOnClickListener {
            listener.onItemClick((adapterItems[holder.adapterPosition] as Language).languageCode)
        }

        return holder
    }

    /**
     * A fun interface, so a lambda or a function reference such as ::onItemClick can be passed.
     */
    fun interface OnItemClickListener {
        fun onItemClick(item: String)
    }
}
