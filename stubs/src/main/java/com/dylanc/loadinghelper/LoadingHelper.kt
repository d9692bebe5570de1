// Stand-in for LoadingHelper (com.dylanc.loadinghelper): decor headers above an activity's content, and a loading view in its place.
package com.dylanc.loadinghelper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Wraps the activity's content view (set before this is made) in a vertical layout: decor
 * headers on top, then a container that shows the content or a view made by a registered adapter.
 */
class LoadingHelper(activity: Activity) {
    private val adapters = mutableMapOf<ViewType, Adapter<ViewHolder>>()
    private val views = mutableMapOf<ViewType, View>()
    private val decor = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val container = FrameLayout(activity)

    init {
        val parent = requireNotNull(activity.findViewById<ViewGroup>(android.R.id.content)) { "The activity has no window content" }
        parent.getChildAt(0)?.let {
            parent.removeView(it)
            container.addView(it)
            views[ViewType.CONTENT] = it
        }
        decor.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        parent.addView(decor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        defaultAdapterPool?.invoke(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun register(viewType: ViewType, adapter: Adapter<*>) {
        adapters[viewType] = adapter as Adapter<ViewHolder>
    }

    /** Puts the view of the adapter registered for viewType above the content. */
    fun setDecorHeader(viewType: ViewType) {
        decor.addView(createView(viewType, decor), decor.childCount - 1)
    }

    fun showLoadingView() = showView(ViewType.LOADING)

    fun showContentView() = showView(ViewType.CONTENT)

    private fun showView(viewType: ViewType) {
        val shown = views.getOrPut(viewType) { createView(viewType, container).also(container::addView) }
        for (i in 0 until container.childCount) {
            container.getChildAt(i).visibility = if (container.getChildAt(i) === shown) View.VISIBLE else View.GONE
        }
    }

    private fun createView(viewType: ViewType, parent: ViewGroup): View {
        val adapter = checkNotNull(adapters[viewType]) { "No adapter registered for $viewType" }
        val holder = adapter.onCreateViewHolder(LayoutInflater.from(parent.context), parent)
        adapter.onBindViewHolder(holder)
        return holder.rootView
    }

    companion object {
        private var defaultAdapterPool: (LoadingHelper.() -> Unit)? = null

        /** Registers, in every LoadingHelper made from now on, the adapters that block registers. */
        @JvmStatic
        fun setDefaultAdapterPool(block: LoadingHelper.() -> Unit) {
            defaultAdapterPool = block
        }
    }

    abstract class Adapter<VH : ViewHolder> {
        abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

        abstract fun onBindViewHolder(holder: VH)
    }

    open class ViewHolder(val rootView: View)
}
