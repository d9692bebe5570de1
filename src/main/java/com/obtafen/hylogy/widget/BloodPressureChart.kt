/*
 * Draws a blood pressure chart as a custom View: each day column gets one vertical bar from the
 * day's lowest to highest systolic reading and one for diastolic, against ticks from 40 to 200. In
 * WEEK mode seven Monday-to-Sunday columns cover the week of the first data item. In MONTH mode
 * day columns scroll sideways through startValue, which onTouchEvent changes on drags. Each onDraw
 * rebuilds map from column index to that column's readings, and a tap reads map to report the
 * nearest column's averages through onClick.
 */
package com.obtafen.hylogy.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.dylanc.longan.topActivity
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit

/**
 * No parameter has a default, so the only constructor takes (Context, AttributeSet?), the form
 * that layout inflation calls.
 */
class BloodPressureChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    enum class Mode {
        MONTH, WEEK
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 顶部预留
     */
    private val padding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f, Resources.getSystem().displayMetrics
    )

    /**
     * 左侧预留
     */
    private var originCoordinateX = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        60f, Resources.getSystem().displayMetrics
    )

    /**
     * 底部预留
     */
    private var originCoordinateY = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        36f, Resources.getSystem().displayMetrics
    )

    /**
     * getYValue maps the first value to the bottom edge and the last to the top, so readings
     * outside 40..200 draw beyond the plot area.
     */
    private var yAxisValue = arrayListOf(40, 80, 120, 160, 200)

    /**
     * 间隔
     */
    private var space = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        40f, Resources.getSystem().displayMetrics
    )

    /**
     * Clearing map here means taps find no readings until the next onDraw rebuilds it from the new
     * list.
     */
    var data: List<MeasureInfo> = emptyList()
        set(value) {
            field = value
            map.clear()
            invalidate()
        }

    /**
     * Setting mode does not invalidate, so the change appears on the next redraw.
     */
    var mode = Mode.WEEK

    /**
     * Replaced in init by the styled attribute or 12dp; setting it later changes neither
     * paint.textSize nor the margins derived from it.
     */
    var textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        0f, Resources.getSystem().displayMetrics
    )

    /**
     * Holds only columns that have readings; the key is the 0-based column day (0 = Monday in
     * WEEK, 0 = first of the month in MONTH), and onTouchEvent reads it.
     */
    private val map = HashMap<Int/*第几个X值*/, List<MeasureInfo>>()

    /**
     * Gets the MM-dd date and the integer mean systolic and diastolic values; a tap on an empty
     * column gives an empty string and 0, 0.
     */
    var onClick: (time: String, sys: Int, dia: Int) -> Unit = { _, _, _ -> }

    private var dataWidth = 0f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BloodPressureChart, 0, 0)
        textSize = ta.getDimension(
            R.styleable.BloodPressureChart_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f, Resources.getSystem().displayMetrics
            )
        )
        space = ta.getDimension(
            R.styleable.BloodPressureChart_space,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f, Resources.getSystem().displayMetrics
            )
        )
        dataWidth = ta.getDimension(
            R.styleable.BloodPressureChart_dataWidth,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                11f, Resources.getSystem().displayMetrics
            )
        )
        // Replaces the dip defaults above: the left margin fits three characters of y label plus
        // padding, so a textSize of 12dp and padding of 16dp give 52dp.
        originCoordinateX = textSize * 3 + padding
        originCoordinateY = textSize + padding
        ta.recycle()
        paint.textSize = textSize
        paint.color = Color.parseColor("#FF9A9CB8")
    }

    /**
     * Declared after init, so init sets the same color literal directly; reading this field there
     * would still give 0.
     */
    private val textColor = Color.parseColor("#FF9A9CB8")
    private val sysColor = ContextCompat.getColor(topActivity, R.color.common_sys_color)
    private val diaColor = ContextCompat.getColor(topActivity, R.color.common_dia_color)

    private var xAxisWidth = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Columns fit in this width to the right of the labels; MONTH mode uses it to count
        // visible columns, and onTouchEvent uses it to clamp scrolling.
        xAxisWidth = measuredWidth - originCoordinateX - padding
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val chartHeight = measuredHeight.toFloat()
        // Index 0 (40) lands at chartHeight - originCoordinateY and index 4 (200) at padding,
        // which agrees with getYValue because the ticks are evenly stepped.
        yAxisValue.forEachIndexed { index, it ->
            val y = padding + (chartHeight - originCoordinateY - padding) * (yAxisValue.size - 1 - index) / (yAxisValue.size - 1)
            paint.color = textColor
            drawCenterText(
                canvas, it.toString(),
                originCoordinateX - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f, Resources.getSystem().displayMetrics
                ),
                y, paint
            )
        }

        // Only the first item picks the week or month, so the caller's ordering of data decides
        // which period is shown.
        val date = if (data.isNotEmpty()) {
            val timestamp = data.first().measurementDate
            timestamp.convertToOffsetDateTime().toLocalDate()
        } else {
            LocalDate.now()
        }

        // Rebuilt on every draw so that columns scrolled out of view stop answering taps.
        map.clear()
        when (mode) {
            Mode.WEEK -> {
                // Both bounds are inclusive; for example, a Wednesday gives the Monday two days
                // earlier and the Sunday four days later.
                val firstDayOfWeek = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                val lastDayOfWeek = date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
                val daysData = mutableListOf<MeasureInfo>()
                data.filter {
                    val measureDate = it.measurementDate.convertToOffsetDateTime().toLocalDate()
                    (measureDate.isAfter(firstDayOfWeek) || measureDate.isEqual(firstDayOfWeek)) &&
                            (measureDate.isBefore(lastDayOfWeek) || measureDate.isEqual(lastDayOfWeek))
                }.also {
                    daysData.addAll(it)
                }

                // Week columns do not scroll; column 0 sits on originCoordinateX.
                for (dayIndex in 0..6) {
                    val x = originCoordinateX + space * dayIndex
                    paint.color = textColor
                    drawCenterText(
                        canvas, weekOf(dayIndex),
                        x,
                        chartHeight - originCoordinateY + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f, Resources.getSystem().displayMetrics
                        ),
                        paint
                    )
                    val filterData = daysData.filter {
                        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1
                        // gives the column index.
                        it.measurementDate.convertToOffsetDateTime().toLocalDate().dayOfWeek.value - 1 == dayIndex
                    }.also {
                        if (it.isNotEmpty()) {
                            map[dayIndex] = it
                        }
                    }
                    addData(filterData, canvas, x)
                }
            }
            Mode.MONTH -> {
                // Set only once. Later data changes do not move the shown month; only nextMonth,
                // lastMonth and a caller setting firstDayOfMonth change it.
                if (!::firstDayOfMonth.isInitialized) {
                    firstDayOfMonth = date.with(TemporalAdjusters.firstDayOfMonth())
                }
                // 滚动后首个完整刻度距原点的偏移
                var realStartX = 0f
                // For startValue 2.3, the offset is 1 - 0.3 = 0.7, so the first column starts 0.7
                // * space right of the origin and dayIndex is 3. For startValue 2.0, the % 1f
                // turns 1 into 0, so realStartX is 0 and dayIndex is 2.
                var firstTickOffset = 1f
                firstTickOffset -= startValue % firstTickOffset
                firstTickOffset %= 1f
                realStartX += firstTickOffset * space
                var dayIndex = startValue.toInt() + if (realStartX > 0) 1 else 0
                // With xAxisWidth = 10.5 * space and realStartX = 0.7 * space, this gives 9, so
                // columns 0..9 are drawn.
                val endIndex = ((xAxisWidth - realStartX) / space).toInt()
                for (index in 0..endIndex) {
                    val x = originCoordinateX + space * index + realStartX
                    paint.color = textColor

                    // The day is counted from the first of data.first()'s month, so
                    // firstDayOfMonth does not change which readings fill a column; an index past
                    // the month's length rolls into the next month.
                    val filterData = data.filter {
                        // Matches the day of the shown month, the month of the first item.
                        it.measurementDate.convertToOffsetDateTime().toLocalDate() == date.withDayOfMonth(1).plusDays(dayIndex.toLong())
                    }
                    // The increment comes before the label, so day index 0 is labelled "1"; map
                    // keeps the 0-based index, which matches the tap math.
                    ++dayIndex

                    drawCenterText(
                        canvas, "$dayIndex",
                        x,
                        chartHeight - originCoordinateY + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f, Resources.getSystem().displayMetrics
                        ),
                        paint
                    )
                    filterData.also {
                        if (it.isNotEmpty()) {
                            map[dayIndex-1] = it
                        }
                    }
                    addData(filterData, canvas, x)
                }
            }
        }
    }

    private fun addData(dayData: List<MeasureInfo>, canvas: Canvas, x: Float) {
        if (dayData.isNotEmpty()) {
            /**
             * 当天收缩压、舒张压的最低值与最高值
             */
            var highSys = 0
            var lowSys = 0
            var highDia = 0
            var lowDia = 0
            // Zero in both fields means no reading yet, so the first item sets both low and high
            // and later items widen the range; systolic readings of 130, 120 and 145 give low 120
            // and high 145.
            for (info in dayData) {
                if (lowSys == 0 && highSys == 0) {
                    lowSys = info.systolicPressure
                    highSys = info.systolicPressure
                } else if (info.systolicPressure < lowSys) {
                    lowSys = info.systolicPressure
                } else if (info.systolicPressure > highSys) {
                    highSys = info.systolicPressure
                }
                if (lowDia == 0 && highDia == 0) {
                    lowDia = info.diastolicPressure
                    highDia = info.diastolicPressure
                    // For the first item this skips only the diastolic comparisons; its systolic
                    // value was already handled above.
                    continue
                }
                if (info.diastolicPressure < lowDia) {
                    lowDia = info.diastolicPressure
                } else if (info.diastolicPressure > highDia) {
                    highDia = info.diastolicPressure
                }
            }

            paint.strokeWidth = dataWidth
            // Round caps reach half of dataWidth past each end, so a day whose low and high are
            // equal still shows as a dot.
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = sysColor
            canvas.drawLine(x, getYValue(lowSys), x, getYValue(highSys), paint)
            paint.color = diaColor
            canvas.drawLine(x, getYValue(lowDia), x, getYValue(highDia), paint)
        }
    }

    /**
     * Runs the standard click handling and then reports the click as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * The DOWN position is kept in whole pixels for the tap test on UP, and lastX tracks the
     * previous MOVE x for scroll deltas.
     */
    private var startX = 0
    private var startY = 0
    private var lastX = 0f

    /**
     * 月模式下横向滚动的起始天数偏移
     */
    private var startValue = 0f
    lateinit var firstDayOfMonth: LocalDate

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // WEEK mode declines moves, so it never scrolls, but DOWN and UP still pass through so
        // taps work.
        if (mode == Mode.WEEK && event.action == MotionEvent.ACTION_MOVE) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x.toInt()
                startY = y.toInt()
                lastX = x
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging left raises startValue; a drag of 2 * space pixels moves the view two
                // days.
                startValue += (lastX - x) / space
                if (startValue < 0) {
                    startValue = 0f
                } else {
                    // In a 30-day month with xAxisWidth = 7 * space, realLastTime is 29;
                    // startValue 23 gives 30.1, so it is clamped to 22.1, where the last column
                    // stays in view.
                    val nowLastTime = startValue + xAxisWidth / space + 0.1f
                    // Reads firstDayOfMonth, which is first assigned by the first draw in MONTH
                    // mode or by a caller.
                    val realLastTime = firstDayOfMonth.with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth - 1
                    if (nowLastTime > realLastTime) {
                        startValue = realLastTime - xAxisWidth / space + 0.1f
                    }
                }
                lastX = x

                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // A touch counts as a tap only if UP falls within 2dp of the DOWN point on both
                // axes.
                if (startX - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f, Resources.getSystem().displayMetrics
                    ) <= x && startX + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f, Resources.getSystem().displayMetrics
                    ) >= x
                    && startY - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f, Resources.getSystem().displayMetrics
                    ) <= y && startY + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f, Resources.getSystem().displayMetrics
                    ) >= y
                ) {
                    // In MONTH mode startValue is added back so the position matches map keys;
                    // with startValue 2.3, a tap 0.7 * space past the origin gives 3.0.
                    val tapPosition = (x - originCoordinateX) / space + if (mode == Mode.MONTH) startValue else 0f
                    // Rounds to the nearest column, so 2.6 selects column 3 and 2.4 selects column
                    // 2.
                    val columnIndex = tapPosition.toInt().let { if (tapPosition > it + 0.5f) it + 1 else it }
                    val dayData = map[columnIndex]
                    // Integer division truncates, so systolic readings of 121 and 124 report 122.
                    val sys = (dayData?.sumOf { it.systolicPressure } ?: 0) / (dayData?.size ?: 1)
                    val dia = (dayData?.sumOf { it.diastolicPressure } ?: 0) / (dayData?.size ?: 1)
                    // The label date comes from the column's first reading.
                    val date = dayData?.first()?.measurementDate?.convertToOffsetDateTime()?.toLocalDate()
                    onClick((date?.format(DateTimeFormatter.ofPattern("MM-dd")) ?: ""), sys, dia)
                }
            }
            else -> return false
        }
        return true
    }

    // Before the first draw in MONTH mode there is no month to step from; that draw takes the
    // month of the data.
    fun nextMonth() {
        if (::firstDayOfMonth.isInitialized) firstDayOfMonth = firstDayOfMonth.with(TemporalAdjusters.firstDayOfNextMonth())
        // Each month change starts from its first day.
        startValue = 0f
        invalidate()
    }

    fun lastMonth() {
        // Going back one day from the first of the month lands in the previous month, and
        // firstDayOfMonth() then moves to that month's first day.
        if (::firstDayOfMonth.isInitialized) firstDayOfMonth = firstDayOfMonth.minusDays(1).with(TemporalAdjusters.firstDayOfMonth())
        startValue = 0f
        invalidate()
    }

    /**
     * Linear scale: 200 maps to padding, 40 maps to measuredHeight - originCoordinateY, and 120
     * falls midway.
     */
    private fun getYValue(value: Int) =
        padding + (measuredHeight - originCoordinateY - padding) * (yAxisValue.last() - value) / (yAxisValue.last() - yAxisValue.first())

    private fun drawCenterText(
        canvas: Canvas,
        text: String, centerX: Float, centerY: Float,
        paint: Paint
    ) {
        val prevAlign = paint.textAlign
        paint.textAlign = Paint.Align.CENTER
        val fontMetrics = paint.fontMetrics
        // Puts the middle of the top-to-bottom font box on centerY, since the box spans baseline +
        // top to baseline + bottom.
        val baseline = centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        canvas.drawText(text, centerX, baseline, paint)
        // Restoring the alignment leaves the shared paint unchanged for later draws.
        paint.textAlign = prevAlign
    }

    /**
     * Index 0 is Monday, which matches the dayOfWeek.value - 1 mapping in onDraw; indices outside
     * 0..6 give "/".
     */
    private fun weekOf(week: Int) = when (week) {
        0 -> context.getString(R.string.monday)
        1 -> context.getString(R.string.tuesday)
        2 -> context.getString(R.string.wednesday)
        3 -> context.getString(R.string.thursday)
        4 -> context.getString(R.string.friday)
        5 -> context.getString(R.string.saturday)
        6 -> context.getString(R.string.sunday)
        else -> "/"
    }

    /**
     * 时间戳按东八区转换
     */
    private fun Long.convertToOffsetDateTime(
        unit: TimeUnit = TimeUnit.SECONDS,
        zoneOffset: ZoneOffset = ZoneOffset.ofHours(8)
    ): OffsetDateTime = when (unit) {
        // Every call uses the defaults, so measurementDate is read as epoch seconds, and the fixed
        // +8 offset, not the device zone, decides which calendar day a reading falls on.
        TimeUnit.SECONDS -> Instant.ofEpochSecond(this).atOffset(zoneOffset)
        TimeUnit.MILLISECONDS -> Instant.ofEpochMilli(this).atOffset(zoneOffset)
        else -> throw IllegalArgumentException("This time unit is not supported")
    }

    private data class Data(var sys: Pair<Int, Int>, var dia: Pair<Int, Int>)
}
