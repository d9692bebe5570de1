/*
 * Robolectric tests that drive the Trends screen of MainActivity against a vendor cuff that
 * CuffOnAir puts on the air. startTrends clears the stored readings through MeasureInfoRequest,
 * grants location permission, sets the shadow adapter on or off, creates InitProvider and then
 * builds MainActivity, so each test starts with an empty store. The first test follows the path
 * from the Bluetooth enable request through the scan into MeasuringActivity, whose wave follows
 * pressure frames and which finishes on a result or an error. The second covers the Bluetooth
 * button after the link drops. storedReadings polls the request's list LiveData until it holds
 * rows.
 */
package com.obtafen.hylogy.ui.trends.measuring

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import com.dylanc.longan.InitProvider
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.R
import com.obtafen.hylogy.await
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.main.MainActivity
import com.obtafen.hylogy.utils.CuffOnAir
import com.obtafen.hylogy.widget.MeasuringWaveView
import com.obtafen.platformapi.TestCallback
import localcuff.Cuff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A10: Trends finds the vendor cuff; its live frames drive the wave, its result is stored, its error is shown. */
@RunWith(RobolectricTestRunner::class)
class MeasuringActivityTest {
    /**
     * Both helpers and both tests share these: app for permissions and started intents, adapter
     * for the on/off switch, and request for the stored measurements.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val request = RequestProvider.get(MeasureInfoRequest::class.java)

    private fun startTrends(bluetoothOn: Boolean): MainActivity {
        // The store is emptied first, so the exact-list assertions see only the readings taken in
        // this test.
        request.deleteAll().await(request)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(adapter).setEnabled(bluetoothOn)
        Robolectric.buildContentProvider(InitProvider::class.java).create()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun storedReadings(): List<List<Int>> {
        // Polls for at most 10 seconds; if the list is still null after that, the !! below throws,
        // and an empty list maps to an empty result.
        TestCallback.idleMainUntil { !request.list.value.isNullOrEmpty() }
        // Each row becomes [systolic, diastolic, heart rate], so Cuff.result(150, 95, 72) becomes
        // [150, 95, 72].
        return request.list.value!!.map { listOf(it.systolicPressure, it.diastolicPressure, it.heartRate) }
    }

    @Test
    fun vendorCuffFramesDriveTheWaveStoreTheResultAndShowTheError() {
        val cuff = CuffOnAir(Cuff.vendor())
        val main = startTrends(bluetoothOn = false)

        // Bluetooth is off: Trends asks for it, the user turns it on, and the scan finds the cuff.
        val ask = shadowOf(main).nextStartedActivityForResult
        // With Bluetooth off, the first activity Trends starts for a result must be the system
        // request to enable it.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)
        shadowOf(adapter).setEnabled(true)
        // The adapter is switched on before RESULT_OK is delivered, so Trends finds Bluetooth on
        // when it goes on to scan.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null)
        cuff.connect()

        cuff.send(Cuff.pressure(40))
        // Robolectric only records the intent Trends starts, so the test builds MeasuringActivity
        // from that intent itself.
        val measuring = Robolectric.buildActivity(MeasuringActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        cuff.send(Cuff.pressure(150))
        // The wave shows 150 rather than 40, so frames that arrive after the screen is up reach
        // it.
        assertEquals(150, measuring.get().findViewById<MeasuringWaveView>(R.id.wave_view)!!.value)

        cuff.send(Cuff.result(150, 95, 72))
        assertTrue(measuring.get().isFinishing)
        assertEquals(listOf(listOf(150, 95, 72)), storedReadings())
        // Stored at the time it was taken, in any zone of the phone
        assertEquals(System.currentTimeMillis() / 1000.0, request.list.value!!.single().measurementDate.toDouble(), 60.0)
        // The finished screen is torn down before the next measurement, so the next started intent
        // belongs to the new screen.
        measuring.pause().stop().destroy()

        cuff.send(Cuff.pressure(30))
        val failing = Robolectric.buildActivity(MeasuringActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The error frame shows up as the latest toast and finishes this second screen.
        cuff.send(Cuff.error(2))
        assertEquals("The measurement is abnormal", ShadowToast.getTextOfLatestToast())
        assertTrue(failing.get().isFinishing)
    }

    @Test
    fun theBluetoothButtonFindsTheLostCuffAgain() {
        val cuff = CuffOnAir(Cuff.vendor())
        // Bluetooth starts on, so no enable request comes, and the button's selected state follows
        // the link.
        val button = startTrends(bluetoothOn = true).findViewById<View>(R.id.btn_bluetooth)!!
        cuff.connect()
        assertTrue(button.isSelected)
        cuff.disconnect()
        assertFalse(button.isSelected)

        // The click runs the Bluetooth flow again, and the next connect brings the link back.
        button.performClick()
        cuff.connect()
        assertTrue(button.isSelected)
        var stores = 0
        // Counts every non-empty emission from here on, so a second store of the same result would
        // raise the count.
        request.list.observeForever { if (!it.isNullOrEmpty()) stores++ }
        cuff.send(Cuff.result(118, 76, 64))
        assertEquals(listOf(listOf(118, 76, 64)), storedReadings())
        // Stored once, though the button ran the Bluetooth flow again.
        repeat(30) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        assertEquals(1, stores)
    }
}
