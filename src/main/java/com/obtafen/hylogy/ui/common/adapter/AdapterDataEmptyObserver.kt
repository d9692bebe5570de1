package com.obtafen.hylogy.ui.common.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows emptyView while the adapter has no items and hides it otherwise, on every data change.
 */
class AdapterDataEmptyObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val emptyView: View
) : RecyclerView.AdapterDataObserver() {

    init {
        onChanged()
    }

    override fun onChanged() {
        emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
}
