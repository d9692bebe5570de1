// Stand-in for the pager IndicatorView (com.zhpan.indicator): one dot a page, the current one filled and following the drag.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val diameter = 8 * resources.displayMetrics.density
    private val gap = diameter
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageSize = 0
    private var position = 0
    private var offset = 0f

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        requestLayout()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    fun onPageSelected(position: Int) {
        this.position = position
        offset = 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize > 0) pageSize * diameter + (pageSize - 1) * gap else 0f
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(diameter.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = diameter / 2
        val startX = (width - (pageSize * diameter + (pageSize - 1) * gap)) / 2 + radius
        val y = height / 2f
        paint.color = Color.LTGRAY
        for (i in 0 until pageSize) canvas.drawCircle(startX + i * (diameter + gap), y, radius, paint)
        if (pageSize == 0) return
        paint.color = Color.DKGRAY
        canvas.drawCircle(startX + (position + offset) * (diameter + gap), y, radius, paint)
    }
}
