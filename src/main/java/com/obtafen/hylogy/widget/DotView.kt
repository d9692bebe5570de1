/*
 * Draws a filled circle of dotColor centred in the view, as large as its shorter side allows; the
 * colour comes from the dotColor XML attribute and can be changed later, which repaints the view.
 */
package com.obtafen.hylogy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obtafen.hylogy.R

class DotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var dotColor: Int = 0
        set(value) {
            field = value
            // Invalidating makes a colour set at run time show on the next draw.
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotView, 0, 0)
        // White is used when the attribute is unset.
        dotColor = typedArray.getColor(R.styleable.DotView_dotColor, Color.WHITE)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth
        val height = measuredHeight
        // A 40 by 20 view gives a radius of 10.
        val radius = minOf(width, height) / 2f

        paint.color = dotColor
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
