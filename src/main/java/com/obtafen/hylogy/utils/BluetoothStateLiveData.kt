/*
 * Reports as LiveData whether Bluetooth is usable, and listens to system broadcasts only while it
 * has active observers. Without a device filter, the value follows the adapter turning on and off.
 * With a filter, true needs a matching device to connect over ACL, and false comes from the
 * adapter turning off or from that device disconnecting. The receiver is registered in onActive
 * and unregistered in onInactive, so those two calls must stay paired.
 */
package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import com.dylanc.longan.application

class BluetoothStateLiveData(
    private val filter: ((BluetoothDevice) -> Boolean)? = null
) : LiveData<Boolean>() {
    private var receiver: BluetoothStateBroadcastReceiver? = null

    override fun onActive() {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            // Connection broadcasts are subscribed to only when a filter exists, because without
            // one the ACL branches of the receiver could never set a value.
            if (this@BluetoothStateLiveData.filter != null) {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
                addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
            }
        }
        receiver = BluetoothStateBroadcastReceiver().also {
            application.registerReceiver(it, filter)
        }
    }

    override fun onInactive() {
        application.unregisterReceiver(receiver)
        receiver = null
    }

    private inner class BluetoothStateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing EXTRA_STATE reads as 0, which matches neither branch. Intermediate
                    // states such as turning on or turning off also leave the value unchanged.
                    when (intent.getBluetoothState()) {
                        // With a device filter, "on" is reported only once a matching device connects
                        BluetoothAdapter.STATE_ON -> {
                            if (filter == null) setValue(true)
                        }
                        BluetoothAdapter.STATE_OFF -> setValue(false)
                    }
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    // The filter decides which devices count. A null filter makes this check
                    // false, though without a filter these actions are never registered anyway.
                    if (filter?.invoke(intent.getBluetoothDevice()!!) == true)
                        setValue(true)
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    if (filter?.invoke(intent.getBluetoothDevice()!!) == true)
                        setValue(false)
                }
            }
        }

        private fun Intent.getBluetoothState(): Int {
            return getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
        }

        private fun Intent.getBluetoothDevice(): BluetoothDevice? {
            return getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        }
    }
}
