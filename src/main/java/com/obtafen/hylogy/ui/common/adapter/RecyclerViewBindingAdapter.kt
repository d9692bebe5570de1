package com.obtafen.hylogy.ui.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

@BindingAdapter("adapter", "items", "emptyView")
fun RecyclerView.setMultiTypeAdapter(
    adapter: MultiTypeAdapter,
    items: List<Any> = emptyList(),
    @IdRes emptyViewId: Int = 0
) {
    // The adapter is set before its items so the empty-view observer is attached to the adapter
    // being shown, once: data binding calls this again for the same adapter as its items change.
    val isNewAdapter = getAdapter() !== adapter
    setAdapter(adapter)
    // If no view with emptyViewId is found here or in any ancestor, no empty observer is
    // registered.
    if (isNewAdapter) findViewInLayout<View>(emptyViewId)?.let(adapter::observeDataEmpty)
    adapter.items = items
    // The whole list is replaced, so a full refresh is used rather than item-level notifications.
    adapter.notifyDataSetChanged()
}

// Searches this view, then each enclosing parent, for the given id
fun <T : View> View.findViewInLayout(@IdRes viewId: Int): T? =
    findViewById<T>(viewId) ?: (parent as? ViewGroup)?.findViewInLayout(viewId)

fun RecyclerView.Adapter<*>.observeDataEmpty(emptyView: View) {
    registerAdapterDataObserver(AdapterDataEmptyObserver(this, emptyView))
}
