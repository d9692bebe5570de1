/*
 * Drives the Trends fragment inside MainActivity through its week and month tabs under
 * Robolectric. Four readings are stored at UTC+8: two on this week's Monday, one on the Monday
 * before and one a month earlier. Each step clicks a button or picks a day. expect then polls the
 * fragment's MultiTypeAdapter until its sorted systolic values match those computed from readings
 * for that week or month. Chart taps go through tap, which draws the chart first. The last part
 * checks that TrendsScrollView passes a touch on to the chart inside it.
 */
package com.obtafen.hylogy.ui.trends

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.google.android.material.tabs.TabLayout
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.ui.main.trends.TrendsFragment
import com.obtafen.hylogy.widget.BloodPressureChart
import com.obtafen.hylogy.widget.TrendsScrollView
import com.obtafen.platformapi.TestCallback
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * A7: the week and month tabs show the chart and list of their period; previous and next move it,
 * the date picker jumps to a date and a tap on the chart shows that day's averages.
 */
@RunWith(RobolectricTestRunner::class)
class TrendsFragmentTest {

    @Test
    fun weeksAndMonthsMoveJumpAndShowAverages() {
        UserManager.getInstance().updateUser(UserInfo().apply { account = "trends@example.com" })
        val zone = ZoneOffset.ofHours(8)
        val today = LocalDate.now(zone)
        // This is the Monday of the current week at UTC+8, or today itself when today is a Monday.
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val readings = listOf(
            MeasureInfo(120, 80, 70, -1, monday.atTime(9, 0).toEpochSecond(zone)),
            MeasureInfo(140, 90, 70, -1, monday.atTime(20, 0).toEpochSecond(zone)),
            MeasureInfo(130, 85, 70, -1, monday.minusDays(7).atTime(9, 0).toEpochSecond(zone)),
            MeasureInfo(110, 70, 70, -1, monday.minusMonths(1).atTime(9, 0).toEpochSecond(zone))
        )
        val request = RequestProvider.get(MeasureInfoRequest::class.java)
        request.deleteAll().await(request)
        runBlocking { readings.forEach { request.addMeasureInfo(it) } }
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = main.supportFragmentManager.findFragmentByTag(TrendsFragment::class.java.name)!!.requireView()
        val adapter = view.requireViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter
        // The adapter's items are cast to MeasureInfo, and sorting makes the check independent of
        // list order.
        fun shown() = adapter.items.map { (it as MeasureInfo).systolicPressure }.sorted()
        // A reading's day is taken at UTC+8, the offset the screen reads days in.
        fun day(reading: MeasureInfo) = org.threeten.bp.Instant.ofEpochSecond(reading.measurementDate).atOffset(zone).toLocalDate()
        fun inMonth(first: LocalDate) = readings.filter { day(it).withDayOfMonth(1) == first }.map { it.systolicPressure }.sorted()
        // A week is its Monday and the six days after it, with both ends included.
        fun inWeek(first: LocalDate) = readings.filter { day(it) in first..first.plusDays(6) }.map { it.systolicPressure }.sorted()
        fun expect(systolic: List<Int>) {
            TestCallback.idleMainUntil { shown() == systolic }
            assertEquals(systolic, shown())
        }
        fun click(id: Int) = view.requireViewById<View>(id).performClick()
        // Right after setup, the week tab shows this week's two readings, 120 and 140.
        expect(listOf(120, 140))

        val chart = view.requireViewById<View>(R.id.chart)
        // The tap at 52 dp is expected to select the Monday column, whose average is (120+140)/2
        // over (80+90)/2, giving 130/85.
        tap(chart, 52 * Resources.getSystem().displayMetrics.density)
        assertEquals("130/85", view.requireViewById<TextView>(R.id.tv_chart_select_value).text.toString())
        assertEquals(monday.format(DateTimeFormatter.ofPattern("MM-dd")) + " Avg",
            view.requireViewById<TextView>(R.id.tv_chart_select_date).text.toString())

        // btn_last_week steps one period back: a week here, and a month on the month tab.
        click(R.id.btn_last_week)
        expect(listOf(130))
        click(R.id.btn_pick_date)
        // Idling lets the picker open so that tapDay can find it.
        Screens.idle()
        // The picker offers the days up to today in UTC; the screen reads the picked day at UTC+8.
        val picked = LocalDate.now(ZoneOffset.UTC)
        Screens.tapDay(main, picked.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        // The expected week is the one starting on the picked day's Monday, computed from
        // readings.
        expect(inWeek(picked.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))))
        click(R.id.btn_next_week)
        Screens.idle()
        expect(listOf(120, 140))

        val tabs = view.requireViewById<TabLayout>(R.id.tab_layout)
        // Tab 1 switches to months, and the same previous and next buttons now move by a month.
        tabs.getTabAt(1)!!.select()
        // The month of the latest reading
        val firstOfMonth = monday.withDayOfMonth(1)
        expect(inMonth(firstOfMonth))
        // Months step before the chart has drawn one
        click(R.id.btn_last_week)
        expect(inMonth(firstOfMonth.minusMonths(1)))
        click(R.id.btn_next_week)
        expect(inMonth(firstOfMonth))
        // The chart is drawn before the next step, so stepping is also checked once the chart has
        // a month of its own.
        draw(chart)
        click(R.id.btn_last_week)
        expect(inMonth(firstOfMonth.minusMonths(1)))
        // A picked day moves the chart's own month with the list's.
        click(R.id.btn_pick_date)
        Screens.idle()
        Screens.tapDay(main, picked.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        expect(inMonth(picked.withDayOfMonth(1)))
        // The chart's firstDayOfMonth follows the picked day, not only the list.
        assertEquals(picked.withDayOfMonth(1), (chart as BloodPressureChart).firstDayOfMonth)

        // Readings of two months: a day column holds only those of the first reading's month.
        (chart as BloodPressureChart).data = listOf(
            MeasureInfo(150, 100, 70, -1, firstOfMonth.atTime(9, 0).toEpochSecond(zone)),
            MeasureInfo(110, 70, 70, -1, firstOfMonth.minusMonths(1).atTime(9, 0).toEpochSecond(zone)))
        tap(chart, 52 * Resources.getSystem().displayMetrics.density)
        // If both readings counted, the day column would show their average, 130/85. The result
        // 150/100 means the earlier month's reading is left out.
        assertEquals("150/100", view.requireViewById<TextView>(R.id.tv_chart_select_value).text.toString())

        // A touch that goes down in the chart reaches the chart, not the scroll view.
        val scroll = TrendsScrollView(main, null).apply { isFillViewport = true }
        val inner = BloodPressureChart(main, null).apply { onClick = { _, _, _ -> tag = "tapped" } }
        scroll.addView(inner, 300, 300)
        // Measuring and laying out at exactly 300 by 300 px gives both views a size without a
        // window. tap draws first, and drawing needs a non-zero size.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 300, 300)
        // The point x 10, y 100 lies inside the chart, and the tag is set only if the chart's
        // onClick received the touch.
        tap(scroll, 10f)
        assertEquals("tapped", inner.tag)
    }

    /**
     * createBitmap needs a width and height above zero, so the view must already be laid out.
     */
    private fun draw(view: View) =
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

    /** A tap at x on the chart, once it has drawn its columns. */
    private fun tap(chart: View, x: Float) {
        draw(chart)
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point make a tap; y is fixed at 100 px.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 100f, 0))
    }
}
