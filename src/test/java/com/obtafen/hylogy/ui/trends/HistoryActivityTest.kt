/*
 * Checks HistoryActivity's list and its swipe-to-delete under Robolectric. Three readings with
 * systolic 120, 135 and 150 are stored first, and the test waits until the list holds three rows.
 * The middle row is then swiped open and its delete button pressed. The screen and the database
 * must both end up holding only 120 and 150.
 */
package com.obtafen.hylogy.ui.trends

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.repository.db.appDatabase
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.trends.history.HistoryActivity
import com.obtafen.platformapi.TestCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A9: History lists all readings; a swipe reveals delete, which removes the reading. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @Test
    fun aSwipeRevealsDeleteWhichRemovesTheReading() {
        val request = RequestProvider.get(MeasureInfoRequest::class.java)
        request.deleteAll().await(request)
        runBlocking {
            // Each time is 1000 times the systolic value in seconds, so the readings fall at
            // 120000, 135000 and 150000 and sort by time in the same order as by pressure.
            for (sys in listOf(120, 135, 150)) request.addMeasureInfo(MeasureInfo(sys, 80, 70, -1, 1_000L * sys))
        }
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rows = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        TestCallback.idleMainUntil { rows.adapter!!.itemCount == 3 }
        // An extra idle lets the rows lay out, so their view holders can be looked up by position.
        Screens.idle()
        assertEquals(3, rows.adapter!!.itemCount)

        // Position 1 is the middle of three readings ordered by time in either direction, which is
        // the 135 reading, the one removed.
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView as SwipeRevealLayout
        val delete = row.requireViewById<View>(R.id.btn_delete)
        swipeLeft(row)
        assertTrue(row.isOpened)
        delete.performClick()
        TestCallback.idleMainUntil { rows.adapter!!.itemCount == 2 }
        Screens.idle()

        // The blood pressure text reads sys/dia, so the part before the slash is the systolic
        // value. The rows are expected in the order 120, then 150.
        assertEquals(listOf(120, 150), (0..1).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<android.widget.TextView>(R.id.tv_blood_pressure).text.toString().substringBefore('/').toInt() })
        // The database is read directly and sorted, so the deletion is checked in storage and not
        // only on screen.
        assertEquals(listOf(120, 150), runBlocking { appDatabase.measureInfoDao().getAll() }.map { it.systolicPressure }.sorted())
    }

    private fun swipeLeft(row: View) {
        val y = row.height / 2f
        val start = SystemClock.uptimeMillis()
        // The touch starts 10 px inside the right edge, and ten moves of width/20 carry it half
        // the row to the left, for example from 990 to 490 on a 1000 px row.
        var x = row.width - 10f
        row.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            x -= row.width / 20f
            row.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The up event comes 110 ms after the down, following the last move at 100 ms.
        row.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, y, 0))
        Screens.idle()
        // Two idles let the reveal settle open before isOpened is checked.
        Screens.idle()
    }
}
