/*
 * Checks HealthReportActivity's figures and its PDF share under Robolectric. report clears stored
 * readings and saves the given systolic/diastolic pairs stamped with the current time, so they
 * fall in this week. It also sets a user with only an account, creates the Longan and FileProvider
 * content providers and waits until the average text is filled in. The tests then read the text
 * views, or press the share button and inspect the intent and the file it points to.
 */
package com.obtafen.hylogy.ui.trends

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.account.healthreport.HealthReportActivity
import com.obtafen.platformapi.TestCallback
import com.obtafen.platformapi.bean.UserInfo
import com.obtafen.platformapi.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import java.io.File

/**
 * A12: the report shows this week's average and shares of high and low readings under the user's
 * name (the account when there is no nickname), and shares the card as a PDF.
 */
@RunWith(RobolectricTestRunner::class)
class HealthReportActivityTest {

    @Test
    fun theReportShowsThisWeekAndSharesItAsAPdf() {
        val activity = report(150 to 95, 95 to 55, 120 to 80)
        fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
        assertEquals("report@example.com", text(R.id.tv_username))
        // The averages drop the fraction: systolic (150+95+120)/3 is 121.67 and diastolic
        // (95+55+80)/3 is 76.67, shown as 121/76.
        assertEquals("121/76", text(R.id.tv_average_data))
        // One of three readings is high (150/95) and one is low (95/55); 33.3% is shown as 33%.
        assertEquals("33%", text(R.id.tv_high_data_percent))
        assertEquals("33%", text(R.id.tv_low_data_percent))

        activity.requireViewById<View>(R.id.btn_icon).performClick()
        // The started intent is a chooser that carries the actual share intent in EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val pdf = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.obtafen.hylogy.provider", pdf.authority)
        assertEquals("application/pdf", share.type)
        // external_cache is the FileProvider path name for externalCacheDir, which is where the
        // file is read from below.
        assertEquals("/external_cache/Health report.pdf", pdf.path)
        val bytes = File(activity.externalCacheDir, "Health report.pdf").readBytes()
        // A PDF starts with the %PDF- header and ends with the %%EOF marker; trim drops any
        // trailing newline.
        assertEquals("%PDF-", String(bytes, 0, 5))
        assertEquals("%%EOF", String(bytes).trim().takeLast(5))
    }

    @Test
    fun highAndLowNeedBothPressuresAtTheirLimits() {
        // Only 140/90 is high and only 100/60 is low. A pair one short in either pressure (139/99,
        // 150/89, 101/60, 100/61) counts as neither. One of eight is 12.5%, shown as 12%.
        val activity = report(140 to 90, 139 to 99, 150 to 89, 100 to 60, 101 to 60, 100 to 61, 120 to 80, 125 to 82)
        assertEquals("12%", activity.requireViewById<TextView>(R.id.tv_high_data_percent).text.toString())
        assertEquals("12%", activity.requireViewById<TextView>(R.id.tv_low_data_percent).text.toString())
    }

    /** The report of a user with no nickname, with these readings taken now. */
    private fun report(vararg readings: Pair<Int, Int>): HealthReportActivity {
        UserManager.getInstance().updateUser(UserInfo().apply { account = "report@example.com" })
        val request = RequestProvider.get(MeasureInfoRequest::class.java)
        request.deleteAll().await(request)
        val now = Instant.now().epochSecond
        // runBlocking makes sure the readings are stored before the activity is built to load
        // them.
        runBlocking { readings.forEach { (sys, dia) -> request.addMeasureInfo(MeasureInfo(sys, dia, 70, -1, now)) } }
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        // The share URI is built through FileProvider, and Robolectric does not create that
        // provider on its own.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val activity = Robolectric.buildActivity(HealthReportActivity::class.java).setup().get()
        // Loading is asynchronous, and a non-empty average means the figures have been filled in.
        TestCallback.idleMainUntil { activity.requireViewById<TextView>(R.id.tv_average_data).text.isNotEmpty() }
        return activity
    }
}
