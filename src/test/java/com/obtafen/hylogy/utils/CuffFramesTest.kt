/*
 * Robolectric tests of how the two BLE managers treat incoming frames. MultiBleManager takes a
 * vendor cuff and publishes through its measuringData, measuringResult and measuringException
 * LiveData. HylogyBleManager takes a standard cuff and hands readings to bloodPressureCallback.
 * Each test connects a manager to a CuffOnAir device and sends frames that must yield nothing. It
 * then sends one valid frame to show that the path still delivers.
 */
package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothAdapter
import com.dylanc.longan.application
import com.obtafen.hylogy.data.bean.MeasureInfo
import localcuff.Cuff
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The frame rules both managers rest on: frames that are short or malformed are dropped. */
@RunWith(RobolectricTestRunner::class)
class CuffFramesTest {
    @Before
    fun bluetoothOn() {
        // Runs before each test, so the managers connect with the adapter enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /**
     * Narrows each int to a byte, so 0xFD becomes -3; this lets frames be written in hex.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun vendorFramesThatAreShortOrMalformedAreIgnored() {
        val cuff = CuffOnAir(Cuff.vendor())
        MultiBleManager(application).connect(cuff.device).enqueue()
        cuff.connect()
        // All three LiveData feed one list, so any output at all from the bad frames, of whatever
        // kind, fails the empty check.
        val heard = mutableListOf<Any>()
        MultiBleManager.measuringData.observeForever { heard += it }
        MultiBleManager.measuringResult.observeForever { heard += it }
        MultiBleManager.measuringException.observeForever { heard += it }

        // Six frames of 0, 3, 5, 7, 5 and 7 bytes, each empty, cut short or altered, must all be
        // dropped.
        cuff.send(bytes())
        cuff.send(bytes(0xFD, 0xFD, 0xFB))
        cuff.send(bytes(0xFD, 0xFD, 0xFB, 0x00, 0x78))
        cuff.send(bytes(0xFE, 0xFD, 0xFB, 0x00, 0x78, 0x0D, 0x0A))
        cuff.send(bytes(0xFD, 0xFD, 0xFC, 0x0D, 0x0A))
        cuff.send(bytes(0xFD, 0xFD, 0xFA, 0x00, 0x78, 0x0D, 0x0A))
        assertEquals(emptyList<Any>(), heard)

        // A valid error frame still gets through, as a Throwable whose message is the
        // abnormal-measurement text.
        cuff.send(Cuff.error(1))
        assertEquals(listOf("The measurement is abnormal"), heard.map { (it as Throwable).message })
    }

    @Test
    fun standardIndicationsThatAreShortOrHoldNoValidTimeAreIgnored() {
        val cuff = CuffOnAir(Cuff.standard())
        val manager = HylogyBleManager(application)
        val heard = mutableListOf<MeasureInfo>()
        manager.bloodPressureCallback = { heard += it }
        manager.connect(cuff.device).enqueue()
        cuff.connect()

        // copyOf(15) cuts a good reading down to 15 bytes. The next frame has 13 where the
        // accepted reading below has 3, so it holds no valid time.
        cuff.send(Cuff.reading(121, 79, 64, 2026, 3, 4, 5, 6, 7).copyOf(15))
        cuff.send(Cuff.reading(121, 79, 64, 2026, 13, 4, 5, 6, 7))
        assertEquals(emptyList<MeasureInfo>(), heard)

        cuff.send(Cuff.reading(121, 79, 64, 2026, 3, 4, 5, 6, 7))
        // Only the intact reading arrives, as one MeasureInfo with 121 over 79.
        assertEquals(listOf(121 to 79), heard.map { it.systolicPressure to it.diastolicPressure })
    }
}
