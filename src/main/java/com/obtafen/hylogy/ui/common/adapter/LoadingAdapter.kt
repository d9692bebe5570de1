/*
 * Supplies LoadingHelper's loading view by inflating the loading layout. Its root height is forced
 * to the value given at construction, which by default fills the parent.
 */
package com.obtafen.hylogy.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.R
import com.dylanc.loadinghelper.LoadingHelper

class LoadingAdapter(private var height: Int = ViewGroup.LayoutParams.MATCH_PARENT) :
    LoadingHelper.Adapter<LoadingHelper.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        LoadingHelper.ViewHolder(inflater.inflate(R.layout.layout_loading, parent, false))

    override fun onBindViewHolder(holder: LoadingHelper.ViewHolder) {
        holder.rootView.layoutParams.also { it.height = height }.also(holder.rootView::setLayoutParams)
    }
}
