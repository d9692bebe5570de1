/*
 * Draws the health-report row for a HealthReport item. onCreateViewHolder inflates the layout, and
 * onBindViewHolder only attaches a click listener that calls the given callback, since the marker
 * item carries no data to show.
 */
package com.obtafen.hylogy.ui.main.account.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obtafen.hylogy.databinding.ItemHealthReportBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder

class HealthReportDelegate(
    private val onHealthReportClick: () -> Unit,
) : ItemViewDelegate<HealthReport, BindingViewHolder<ItemHealthReportBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHealthReportBinding>,
        item: HealthReport
    ) {
        holder.binding.root.setOnClickListener {
            onHealthReportClick()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemHealthReportBinding> {

        // The parent is passed so layout params apply, but attach is false because the
        // RecyclerView attaches the view itself.
        val binding = ItemHealthReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
