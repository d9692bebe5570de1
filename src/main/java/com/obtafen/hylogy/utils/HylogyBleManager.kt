/*
 * Connects to a BLE blood pressure device and accepts only devices exposing both the blood
 * pressure and the current time characteristics. After discovery, initialize enables indications
 * on the measurement characteristic. Each indication of at least 16 bytes is parsed into a
 * MeasureInfo and passed to bloodPressureCallback. Invalidated services clear the cached
 * characteristics, so a later discovery looks them up again.
 */
package com.obtafen.hylogy.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.obtafen.hylogy.data.bean.MeasureInfo
import java.util.UUID
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.livedata.ObservableBleManager
import org.threeten.bp.DateTimeException
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class HylogyBleManager(context: Context) : ObservableBleManager(context) {

    companion object {
        val BLOOD_PRESSURE_SERVICE_UUID = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb")

        private val CURRENT_TIME_SERVICE_UUID = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")
        private val BLOOD_PRESSURE_MEASUREMENT_CHAR = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb")
        private val CURRENT_TIME_CHAR = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Callers replace this before readings arrive; the default drops every measurement.
     */
    var bloodPressureCallback: (MeasureInfo) -> Unit = {}

    override fun getGattCallback(): BleManager.BleManagerGattCallback {
        return HylogyGattCallback()
    }

    private inner class HylogyGattCallback : BleManager.BleManagerGattCallback() {

        private var bloodPressureMeasurement: BluetoothGattCharacteristic? = null
        private var currentTime: BluetoothGattCharacteristic? = null
        /**
         * Both lookups run before the check, so a missing service or characteristic makes the
         * device unsupported.
         */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            gatt.getService(BLOOD_PRESSURE_SERVICE_UUID)?.apply {
                bloodPressureMeasurement = getCharacteristic(BLOOD_PRESSURE_MEASUREMENT_CHAR)
            }
            gatt.getService(CURRENT_TIME_SERVICE_UUID)?.apply {
                currentTime = getCharacteristic(CURRENT_TIME_CHAR)
            }

            return bloodPressureMeasurement != null && currentTime != null
        }

        override fun initialize() {
            setIndicationCallback(bloodPressureMeasurement).with { _, data ->
                val bytes = data.value ?: return@with
                // Byte 15 is the last one toMeasureInfo reads, so shorter packets are dropped
                // instead of throwing.
                if (bytes.size < 16) return@with
                val measureInfo = try {
                    bytes.toMeasureInfo()
                } catch (e: DateTimeException) {
                    return@with
                }
                bloodPressureCallback(measureInfo)
            }
            enableIndications(bloodPressureMeasurement).enqueue()
        }

        override fun onServicesInvalidated() {
            bloodPressureMeasurement = null
            currentTime = null
        }

        @SuppressLint("NewApi")
        private fun ByteArray.toMeasureInfo(): MeasureInfo {
            return MeasureInfo(
                systolicPressure = readInt16LE(1),
                diastolicPressure = readInt16LE(3),
                measurementDate = ZonedDateTime.of(
                    readInt16LE(7), this[9].toInt(), this[10].toInt(),
                    this[11].toInt(), this[12].toInt(), this[13].toInt(),
                    0, ZoneId.systemDefault()
                ).toEpochSecond(),
                heartRate = readInt16LE(14),
                userNo = this[15].toInt(),
            )
        }
    }
}
