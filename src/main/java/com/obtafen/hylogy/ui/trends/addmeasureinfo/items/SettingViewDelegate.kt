/*
 * Shows each Setting as a key and value row, and passes each row tap, with its item and position,
 * to the listener given at construction.
 */
package com.obtafen.hylogy.ui.trends.addmeasureinfo.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.databinding.ItemSelectDateBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder
import com.dylanc.viewbinding.OnItemClickListener

class SettingViewDelegate(private val listener: OnItemClickListener<Setting>) :
  ItemViewDelegate<Setting, BindingViewHolder<ItemSelectDateBinding>>() {

  companion object {
    /**
     * The one format used both to write the time value and to parse it back, so a stored time must
     * match it exactly.
     */
    const val PATTERN_TIME = "yyyy-MM-dd HH:mm"
  }

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup
  ): BindingViewHolder<ItemSelectDateBinding> {
    return BindingViewHolder<ItemSelectDateBinding>(
      ItemSelectDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply {
      itemView.setOnClickListener {
        val position = adapterPosition
        // The position is read when the tap happens, not at bind time, so a row that has moved
        // since still reports its current item.
        listener.onItemClick(adapterItems[position] as Setting, position)
      }
    }
  }

  override fun onBindViewHolder(
    holder: BindingViewHolder<ItemSelectDateBinding>,
    item: Setting
  ) {
    holder.binding.apply {
      tvKey.text = item.key
      tvValue.text = item.value
    }
  }
}
