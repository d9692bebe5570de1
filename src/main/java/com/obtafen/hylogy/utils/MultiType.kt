/*
 * Kotlin extensions that let a RecyclerView be driven as a MultiTypeAdapter: reading or setting
 * items and registering binders all go through multiTypeAdapter, which installs one on first use.
 */
package com.obtafen.hylogy.utils

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

/**
 * The cast is unchecked; a wrong T fails only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ItemViewDelegate<*, *>.itemOf(adapterPosition: Int): T =
    adapterItems[adapterPosition] as T

var RecyclerView.items: List<Any>
    get() = multiTypeAdapter.items
    set(value) {
        multiTypeAdapter.items = value
    }

fun RecyclerView.notifyDataSetChanged() {
    adapter?.notifyDataSetChanged()
}

inline fun <reified T : Any> RecyclerView.register(delegate: ItemViewDelegate<T, *>) {
    multiTypeAdapter.register(T::class.java, delegate)
}

inline fun <reified T : Any> RecyclerView.register(binder: ItemViewBinder<T, *>) {
    multiTypeAdapter.register(T::class.java, binder)
}

/**
 * Any other adapter already set is replaced, and the new one starts with no registered types.
 */
val RecyclerView.multiTypeAdapter: MultiTypeAdapter
    get() = if (adapter is MultiTypeAdapter) {
        adapter as MultiTypeAdapter
    } else {
        MultiTypeAdapter().also {
            adapter = it
        }
    }
