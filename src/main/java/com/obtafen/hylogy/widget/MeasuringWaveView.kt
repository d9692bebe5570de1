/*
 * Draws a vertical gauge: a filled bar rising from the bottom in proportion to value out of 200,
 * the number drawn above the bar, and a scale of ticks and labels down the left side. onMeasure
 * fixes the bar's left, right and bottom and the usable height below the top padding; onDraw then
 * sets only the bar's top from value, so measuring must come before drawing.
 */
package com.obtafen.hylogy.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obtafen.hylogy.R
import com.dylanc.longan.topActivity

class MeasuringWaveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: Rect = Rect()
    /**
     * Measured height less the top padding, which is the range the bar and ticks span.
     */
    private var totalWidth = 0
    private var totalHeight = 0
    private val maxValue = 200
    private val indicatorCount = 20
    private val indicatorStartX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)
    private val paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)

    var value: Int = 0
        set(value) {
            // Only the upper bound is clamped, so 250 becomes 200 while negative values pass
            // through.
            field = minOf(value, maxValue)
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Calculate the total width and height of the view
        totalHeight = (measuredHeight - paddingTop).toInt()
        totalWidth = measuredWidth
        rect.left = 0
        rect.right = totalWidth
        rect.bottom = measuredHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ContextCompat.getColor(topActivity, R.color.colorPrimary)
        // With value 50 and a usable height of 400, the top sits 150/200 of the way down, at
        // paddingTop + 300.
        rect.top = (paddingTop + (maxValue - value).toFloat() / maxValue * totalHeight).toInt()
        canvas.drawRect(rect, paint)
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics)
        // The reading is drawn 30dp above the bar's top, in the bar's colour.
        canvas.drawText("${value}mmgh", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics),
            rect.top - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics),
            paint)

        paint.color = Color.parseColor("#CECECE")
        if (indicatorCount > 0) {
            for (i in 0 until indicatorCount) {
                // The step is totalHeight divided by 20 in integer division, each step standing
                // for 10 units of the 200 range.
                val indicatorY = paddingTop + (totalHeight / indicatorCount * i)
                if (i % 5 == 0) {
                    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics)
                    // Labels fall on every fifth tick: i of 0, 5, 10 and 15 gives 200, 150, 100
                    // and 50.
                    val indicatorText = "${maxValue - i * 10}"
                    val originalAlign = paint.textAlign
                    paint.textAlign = Paint.Align.LEFT
                    val metrics = paint.fontMetrics
                    // Adding half the font's full height and subtracting its bottom puts the
                    // text's vertical centre on the tick's y.
                    canvas.drawText(indicatorText, indicatorStartX, indicatorY + (metrics.bottom - metrics.top) / 2 - metrics.bottom, paint)
                    // Restoring the alignment keeps this change from carrying into later draws.
                    paint.textAlign = originalAlign
                } else {
                    paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
                    paint.strokeCap = Paint.Cap.ROUND
                    paint.typeface = ResourcesCompat.getFont(context, R.font.font_bold)
                    canvas.drawLine(indicatorStartX, indicatorY, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics), indicatorY, paint)
                }
            }
        }
    }
}
