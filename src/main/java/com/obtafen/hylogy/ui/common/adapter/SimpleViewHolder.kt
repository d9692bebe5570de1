/*
 * Builds LoadingHelper view holders from view binding classes and keeps the binding, so adapters
 * can reach the bound views.
 */
package com.obtafen.hylogy.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dylanc.loadinghelper.LoadingHelper

inline fun <reified VB : ViewBinding> SimpleViewHolder(parent: ViewGroup): SimpleViewHolder<VB> {
    val inflater = LayoutInflater.from(parent.context)
    // Finds the binding class's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
    // and calls it with no receiver and with false, so the view is not attached to the parent.
    val viewBinding = VB::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, parent, false) as VB
    return SimpleViewHolder(viewBinding)
}

/**
 * A LoadingHelper view holder that keeps the binding of the view it holds.
 */
class SimpleViewHolder<VB : ViewBinding>(val binding: VB) : LoadingHelper.ViewHolder(binding.root)
