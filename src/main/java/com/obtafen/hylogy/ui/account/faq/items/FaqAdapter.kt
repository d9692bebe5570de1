/*
 * Binds Faq items to rows that can expand. onBindViewHolder draws the question, the answer and the
 * current expanded state. A click listener, set once per holder, flips isExpand on the item itself
 * and updates the views directly without notifying the adapter. DiffCallback treats the question
 * text as identity.
 */
package com.obtafen.hylogy.ui.account.faq.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obtafen.hylogy.databinding.AccountItemFaqBinding
import com.dylanc.viewbinding.BindingViewHolder

class FaqAdapter : ListAdapter<Faq, BindingViewHolder<AccountItemFaqBinding>>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<AccountItemFaqBinding> {
        val holder = BindingViewHolder(
            AccountItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        // The holder is reused for other rows, so the position is looked up at click time rather
        // than captured here.
        holder.itemView.setOnClickListener {
            val faq = currentList[holder.adapterPosition]
            faq.isExpand = !faq.isExpand
            holder.binding.apply {
                tvAnswer.isVisible =  faq.isExpand
                // The arrow turns 180 degrees when the row is expanded and returns to 0 when
                // collapsed, matching onBindViewHolder.
                ivArrow.rotation =  if (faq.isExpand) 180f else 0f
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AccountItemFaqBinding>, position: Int) {
        val faq = currentList[position]
        holder.binding.apply {
            tvQuestion.text = faq.question
            tvAnswer.text = faq.answer
            // Reapplying isExpand keeps a recycled view in step with its item's expanded state.
            tvAnswer.isVisible =  faq.isExpand
            ivArrow.rotation =  if (faq.isExpand) 180f else 0f
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Faq>() {
        override fun areItemsTheSame(oldItem: Faq, newItem: Faq): Boolean {
            return oldItem.question == newItem.question
        }
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Faq, newItem: Faq): Boolean {
            // isExpand is not compared, so a change in expanded state alone is not seen as a
            // content change.
            return oldItem.answer == newItem.answer
        }
    }
}
