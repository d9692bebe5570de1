/*
 * Shows one FeedbackType per row, with its name and a checkbox whose selected state follows
 * isChecked. Tapping a row flips isChecked on the adapter's own item object and asks the adapter
 * to rebind that position. That makes onBindViewHolder the only place where the flag becomes the
 * checkbox state.
 */
package com.obtafen.hylogy.ui.account.feedback.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obtafen.hylogy.data.bean.FeedbackType
import com.obtafen.hylogy.databinding.ItemFeedbackBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder

class FeedbackViewDelegate : ItemViewDelegate<FeedbackType, BindingViewHolder<ItemFeedbackBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedbackBinding>, item: FeedbackType) {
        holder.binding.apply {
            tvContent.text = item.name
            ivCheckbox.isSelected = item.isChecked
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemFeedbackBinding> {
        val binding = ItemFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding).apply {
            // Toggles the checked state of the clicked item
            itemView.setOnClickListener {
                binding.apply {
                    // The item is changed in place, so code holding the adapter's list can read
                    // the checked choices later.
                    val feedbackType = adapterItems[adapterPosition] as FeedbackType
                    feedbackType.isChecked = !feedbackType.isChecked
                    adapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
