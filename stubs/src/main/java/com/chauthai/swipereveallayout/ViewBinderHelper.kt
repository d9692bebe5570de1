// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout): keeps each row's open state across recycling.
package com.chauthai.swipereveallayout

class ViewBinderHelper {
    private val openIds = mutableSetOf<String>()
    private val layouts = mutableMapOf<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    /** Shows the layout in the state last seen for id, and follows its changes from now on. */
    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onStateChanged = { opened ->
            if (opened) {
                if (openOnlyOne) (openIds - id).forEach { closeLayout(it) }
                openIds.add(id)
            } else {
                openIds.remove(id)
            }
        }
        if (id in openIds) layout.open(false) else layout.close(false)
    }

    fun closeLayout(id: String) {
        openIds.remove(id)
        layouts[id]?.close(true)
    }

    /** When true, opening one layout closes the others. */
    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }
}
