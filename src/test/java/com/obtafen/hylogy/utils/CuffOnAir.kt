package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.content.Intent
import android.bluetooth.le.ScanResult
import com.dylanc.longan.application
import localcuff.Cuff
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Puts the stand-in cuff on the air under Robolectric's Bluetooth shadows: scans that start from
 * now on report it, and a GATT connection to it finds its services and may turn sending on.
 */
class CuffOnAir(private val cuff: Cuff, private val address: String = "C0:FF:EE:00:00:01") {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private val gatt get() = shadowOf(device).bluetoothGatts.last()

    init {
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            for (service in cuff.services) shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).allowCharacteristicNotification(cuff.sender)
        }
        val record = ScanRecord.parseFromBytes(cuff.advertisement)
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(ScanResult(device, record, -50, 0))
    }

    /**
     * Lets the scan report the cuff and the phone connect; the link comes up (the system tells apps
     * so) and the phone sets it up.
     */
    fun connect() {
        idle()
        shadowOf(gatt).notifyConnection(address)
        tellApps(BluetoothDevice.ACTION_ACL_CONNECTED)
    }

    /** The cuff goes out of reach: the link drops and the system tells apps so. */
    fun disconnect() {
        shadowOf(gatt).notifyDisconnection(address)
        tellApps(BluetoothDevice.ACTION_ACL_DISCONNECTED)
    }

    private fun tellApps(action: String) {
        application.sendBroadcast(Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        idle()
    }

    /** The cuff sends a value, and the phone handles it. */
    fun send(value: ByteArray) {
        cuff.send(gatt, shadowOf(gatt).gattCallback, value)
        idle()
    }

    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
}
