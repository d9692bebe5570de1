// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): a row whose main view slides left to reveal the view behind it.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Holds two children: the first (the secondary view, e.g. a delete button) sits at the right
 * edge, the second (the main view) covers it and is dragged left by up to the secondary's width.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isOpened = false
        private set

    /** Told when a drag or a call opens or closes the layout. */
    internal var onStateChanged: ((opened: Boolean) -> Unit)? = null

    private val secondaryView: View get() = getChildAt(0)
    private val mainView: View get() = getChildAt(1)

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === mainView

        override fun getViewHorizontalDragRange(child: View) = secondaryView.width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(paddingLeft - secondaryView.width, paddingLeft)

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING) parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = if (xvel != 0f) xvel < 0 else paddingLeft - releasedChild.left > secondaryView.width / 2
            if (open) open(true) else close(true)
        }
    })

    fun open(animation: Boolean) = moveTo(true, animation)

    fun close(animation: Boolean) = moveTo(false, animation)

    private fun moveTo(opened: Boolean, animation: Boolean) {
        if (childCount < 2) return
        val left = paddingLeft - if (opened) secondaryView.width else 0
        if (animation) {
            if (dragHelper.smoothSlideViewTo(mainView, left, mainView.top)) ViewCompat.postInvalidateOnAnimation(this)
        } else {
            mainView.offsetLeftAndRight(left - mainView.left)
        }
        if (isOpened != opened) {
            isOpened = opened
            onStateChanged?.invoke(opened)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount < 2) return
        val secondary = secondaryView
        secondary.layout(width - paddingRight - secondary.width, secondary.top, width - paddingRight, secondary.bottom)
        if (isOpened) mainView.offsetLeftAndRight(-secondary.width)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
