// Stand-in for ViewBindingKTX's BindingViewHolder and OnItemClickListener (com.dylanc.viewbinding).
package com.dylanc.viewbinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

fun interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
