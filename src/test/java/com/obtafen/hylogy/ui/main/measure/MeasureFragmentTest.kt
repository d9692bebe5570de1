/*
 * Runs the Measure tab of MainActivity under Robolectric with location permission granted and the
 * Bluetooth adapter switched on, so a scan can start. The first test clears stored readings, opens
 * the Measure tab and lets a CuffOnAir connect and send one reading. It then polls the
 * MeasureInfoRequest list until the reading is stored, and checks that the GATT link is closed on
 * destroy. The second test counts registered LE scan callbacks before the tab opens, after it
 * opens and after the activity is destroyed.
 */
package com.obtafen.hylogy.ui.main.measure

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.google.android.material.tabs.TabLayout
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.utils.CuffOnAir
import com.obtafen.platformapi.TestCallback
import localcuff.Cuff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** A11: the Measure tab finds a blood-pressure-profile cuff and stores the reading it indicates. */
@RunWith(RobolectricTestRunner::class)
class MeasureFragmentTest {

    @Test
    fun anIndicatedReadingIsStoredWithItsValuesAndTime() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val request = RequestProvider.get(MeasureInfoRequest::class.java)
        // Stored readings are deleted first, so single below finds only the reading sent by this
        // test.
        request.deleteAll().await(request)
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        // Switched on after Trends began scanning, the cuff is found by the Measure tab's scan.
        val cuff = CuffOnAir(Cuff.standard())
        main.findViewById<TabLayout>(R.id.main_tabs)!!.getTabAt(1)!!.select()
        cuff.connect()
        // The first three values come back as systolic, diastolic and heart rate; the rest are the
        // reading's clock fields.
        cuff.send(Cuff.reading(132, 86, 68, 2026, 12, 17, 8, 30, 15))

        // Storing is asynchronous, so the main looper is run until the live list holds something.
        TestCallback.idleMainUntil { !request.list.value.isNullOrEmpty() }
        val stored = request.list.value!!.single()
        assertEquals(listOf(132, 86, 68), listOf(stored.systolicPressure, stored.diastolicPressure, stored.heartRate))
        // The clock fields are read in the system default zone and stored as epoch seconds, so the
        // expected value is built the same way.
        val time = ZonedDateTime.of(2026, 12, 17, 8, 30, 15, 0, ZoneId.systemDefault()).toEpochSecond()
        assertEquals(time, stored.measurementDate)

        // Leaving closes the link to the cuff.
        controller.pause().stop().destroy()
        // last() picks the newest GATT client opened on the cuff's device, and it must be closed
        // once the activity is destroyed.
        assertTrue(shadowOf(shadowOf(cuff.device).bluetoothGatts.last()).isClosed)
    }

    @Test
    fun leavingStopsAScanThatFoundNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Each registered LE scan leaves one callback in the shadow scanner, so this count is the
        // number of running scans.
        fun scans() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.size
        // The baseline is the number of scans already running before the Measure tab opens.
        val trends = scans()
        controller.get().findViewById<TabLayout>(R.id.main_tabs)!!.getTabAt(1)!!.select()
        // A full second is idled so that the tab's scan has started before it is counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(trends + 1, scans())

        controller.pause().stop().destroy()
        // After destroy the count falls back to the baseline, so the Measure tab's scan was
        // stopped even though it found no device.
        assertEquals(trends, scans())
    }
}
