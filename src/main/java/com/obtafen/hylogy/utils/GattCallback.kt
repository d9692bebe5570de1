package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothGatt

/**
 * Lifecycle hooks for one device connection: a check of required services, setup after connecting,
 * and release of cached characteristics on disconnect.
 */
interface GattCallback {
    /**
     * Called when the device has been connected. This method should initialize the device,
     * e.g. enable notifications, set up initial state, read initial values.
     */
    fun initialize()

    /**
     * Called when the device has been disconnected. Override this to nullify services and
     * characteristics.
     */
    fun onDeviceDisconnected()

    /**
     * This method should return false if any of the required services and/or characteristics
     * were not found on the device.
     *
     * @return false if a required service or a characteristic has not been found.
     */
    fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean
}
