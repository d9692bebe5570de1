package com.obtafen.hylogy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.dylanc.longan.LocationOnScreen

/**
 * 血压折线图上下滑动和血压折线图本身的滑动冲突
 */
class TrendsScrollView(context: Context, attrs: AttributeSet?): NestedScrollView(context, attrs) {

    private var mLastXIntercept:Int = 0
    private var mLastYIntercept:Int = 0

    /**
     * Only ACTION_DOWN sets the result. Every other action returns false, and a gesture that
     * starts inside the chart is never intercepted, so the chart gets it whole.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x: Int = ev.x.toInt()
        val y: Int = ev.y.toInt()
        var intercepted: Boolean = false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only direct children are searched, so a chart nested deeper is never found.
                val targetChild = this.children.find { it is BloodPressureChart}

                val rawX = ev.rawX.toInt()
                val rawY = ev.rawY.toInt()
                var inChart = false

                if (targetChild != null) {
                    // Bounds of the chart in screen coordinates, compared with the raw touch point
                    val location = IntArray(2)
                    targetChild.getLocationOnScreen(location)
                    val screen: LocationOnScreen = LocationOnScreen(
                        location[0],
                        location[1],
                        location[0] + targetChild.width,
                        location[1] + targetChild.height
                    )
                    // Both ranges are inclusive. A chart at x 0 with width 300 accepts rawX 0
                    // through 300, including the right edge.
                    inChart =  (rawX in screen.left..screen.right) &&(rawY in screen.top..screen.bottom)
                }

                // Still called on DOWN so NestedScrollView records the touch start; its result
                // counts only outside the chart.
                intercepted = super.onInterceptTouchEvent(ev) && !inChart
            }
            else -> {}
        }
        mLastXIntercept = x
        mLastYIntercept = y
        return  intercepted
    }

}
