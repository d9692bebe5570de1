/*
 * Connects to blood-pressure monitors that use one of two GATT protocols and publishes their
 * readings through shared event LiveData. Each protocol is a GattCallback keyed by a UUID.
 * MultiGattCallback asks every callback whether the connected device has its characteristics and
 * keeps those that do. It then initializes them, and tears them down when services are
 * invalidated. The Roffie callback sorts framed notifications into progress, result or error
 * events and opens MeasuringActivity when progress starts, while the Hylogy callback turns each
 * indicated measurement record into a MeasureInfo.
 */
package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.ui.trends.measuring.MeasuringActivity
import com.dylanc.longan.EventLiveData
import com.dylanc.longan.topActivity
import no.nordicsemi.android.ble.livedata.ObservableBleManager
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.UUID

class MultiBleManager(context: Context) : ObservableBleManager(context) {
    companion object {
        /**
         * These streams and the isMeasuring flag live in the companion, so every manager instance
         * shares them; both protocols post their readings to measuringResult.
         */
        val measuringData = EventLiveData<Int>()
        val measuringResult = EventLiveData<MeasureInfo>()
        val measuringException = EventLiveData<Throwable>()
        /**
         * Set on the first Roffie progress frame so MeasuringActivity opens once per measurement;
         * a result or exception frame clears it for the next one.
         */
        private var isMeasuring = false

        private val ROFFIE_SCAN_SERVICE_UUID = standardBluetoothUUIDOf("0xAF30")
        private val ROFFIE_SERVICE_UUID = standardBluetoothUUIDOf("0xFFF0")
        private val ROFFIE_RECEIVE_CHAR_UUID = standardBluetoothUUIDOf("0xFFF1")
        private val ROFFIE_SEND_CHAR_UUID = standardBluetoothUUIDOf("0xFFF2")

        private val HYLOGY_BLOOD_PRESSURE_SERVICE_UUID = standardBluetoothUUIDOf("0x1810")
        private val HYLOGY_CURRENT_TIME_SERVICE_UUID = standardBluetoothUUIDOf("0x1805")
        private val HYLOGY_BLOOD_PRESSURE_MEASUREMENT_CHAR = standardBluetoothUUIDOf("0x2a35")
        private val HYLOGY_CURRENT_TIME_CHAR = standardBluetoothUUIDOf("0x2a2b")
    }

    /**
     * Filled once in init; mutableMapOf keeps insertion order, and filterValues keeps it too, so
     * Roffie is initialized before Hylogy when both match.
     */
    private val gattCallbacks = mutableMapOf<UUID, GattCallback>()

    /**
     * One key per protocol; the Roffie key is its scan UUID, not the 0xFFF0 service that its
     * isRequiredServiceSupported looks up after connecting.
     */
    val scanUUIDList: List<UUID> get() = gattCallbacks.map { it.key }

    init {
        gattCallbacks[ROFFIE_SCAN_SERVICE_UUID] = RoffieGattCallback()
        gattCallbacks[HYLOGY_BLOOD_PRESSURE_SERVICE_UUID] = HylogyGattCallback()
    }

    override fun getGattCallback(): BleManagerGattCallback = MultiGattCallback()

    private inner class MultiGattCallback : BleManagerGattCallback() {
        private var supportedCallbacks: List<GattCallback>? = null

        // Every registered callback is asked, not just the first match, so each one caches its own
        // characteristics; the device counts as supported when at least one protocol matches, and
        // only those callbacks are kept for initialize.
        override fun isRequiredServiceSupported(gatt: BluetoothGatt) =
            gattCallbacks
                .filterValues { callback -> callback.isRequiredServiceSupported(gatt) }
                .let { supportedCallbacks = it.values.toList(); !supportedCallbacks.isNullOrEmpty() }

        override fun initialize() {
            supportedCallbacks?.forEach { it.initialize() }
        }

        // Clears each supported callback's cached characteristics and drops the list, so a later
        // connection re-runs the service check from scratch.
        override fun onServicesInvalidated() {
            supportedCallbacks?.forEach { it.onDeviceDisconnected() }
            supportedCallbacks = null
        }
    }

    private inner class RoffieGattCallback : GattCallback {
        private var receiver: BluetoothGattCharacteristic? = null
        private var sender: BluetoothGattCharacteristic? = null

        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            gatt.getService(ROFFIE_SERVICE_UUID)?.let {
                receiver = it.getCharacteristic(ROFFIE_RECEIVE_CHAR_UUID)
                sender = it.getCharacteristic(ROFFIE_SEND_CHAR_UUID)
            }
            return receiver != null && sender != null
        }

        override fun initialize() {
            // A command frame starts with 0xFD 0xFD and ends with CR LF
            fun ByteArray.isCommand() = size >= 4 &&
                    this[0].toUnsignedInt() == 0xFD && this[1].toUnsignedInt() == 0xFD &&
                    (last().toUnsignedInt() == 0x0A && this[lastIndex - 1].toUnsignedInt() == 0x0D)

            // The third byte selects the frame type; a progress frame must reach index 4, which
            // holds its value, and a result frame must reach index 5, the last of its three
            // reading bytes.
            fun ByteArray.isMeasuring() = isCommand() && size > 4 && this[2].toUnsignedInt() == 0xFB

            fun ByteArray.isResult() = isCommand() && size > 5 && this[2].toUnsignedInt() == 0xFC

            fun ByteArray.isException() = isCommand() && this[2].toUnsignedInt() == 0xFD

            fun ByteArray.toMeasureInfo(): MeasureInfo {
                val systolicPressure = get(3).toUnsignedInt()
                val diastolicPressure = get(4).toUnsignedInt()
                val heartRate = get(5).toUnsignedInt()
                val now = LocalDateTime.now()
                // Wall-clock time is read in the phone's zone, as the device timestamp below.
                val measureTime = now.atZone(ZoneId.systemDefault()).toEpochSecond()
                // Roffie frames carry no unit byte, so -1 fills the unit slot that the Hylogy path
                // takes from byte 15.
                return MeasureInfo(systolicPressure, diastolicPressure, heartRate, -1, measureTime)
            }

            setNotificationCallback(receiver).with { _, data ->
                data.value?.also {
                    if (it.isNotEmpty()) {
                        when {
                            it.isMeasuring() -> {
                                // Maps the signed byte to 0..255; for example, -56 becomes 256 +
                                // (-56) = 200.
                                val value = (it[4].toInt().let { n -> if (n < 0) 256 + n else n })
                                measuringData.value = value
                                // Only the first progress frame of a measurement launches the
                                // screen; later frames just update measuringData.
                                if (!isMeasuring) {
                                    val intent = Intent(topActivity, MeasuringActivity::class.java)
                                    intent.putExtras(bundleOf())
                                    topActivity.startActivity(intent)
                                    isMeasuring = true
                                }
                            }
                            it.isResult() -> {
                                isMeasuring = false
                                measuringResult.value = it.toMeasureInfo()
                            }
                            it.isException() -> {
                                isMeasuring = false
                                measuringException.value =
                                    BluetoothException("The measurement is abnormal")
                            }
                        }
                    }
                }
            }
            enableNotifications(receiver).enqueue()
        }

        override fun onDeviceDisconnected() {
            receiver = null
            sender = null
        }
    }

    private inner class HylogyGattCallback : GattCallback {
        private var bloodPressureMeasurement: BluetoothGattCharacteristic? = null
        private var currentTime: BluetoothGattCharacteristic? = null

        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            gatt.getService(HYLOGY_BLOOD_PRESSURE_SERVICE_UUID)?.let {
                bloodPressureMeasurement =
                    it.getCharacteristic(HYLOGY_BLOOD_PRESSURE_MEASUREMENT_CHAR)
            }
            gatt.getService(HYLOGY_CURRENT_TIME_SERVICE_UUID)?.let {
                currentTime = it.getCharacteristic(HYLOGY_CURRENT_TIME_CHAR)
            }
            // Both characteristics must be found, and they sit in two separate services.
            return bloodPressureMeasurement != null && currentTime != null
        }

        override fun initialize() {
            // The device's own timestamp is read as local time in the phone's zone and turned into
            // epoch seconds, so both protocols report measureTime the same way; out-of-range date
            // bytes such as month 0 make ZonedDateTime.of throw.
            fun ByteArray.toMeasureInfo(): MeasureInfo {
                val systolicPressure = readInt16LE(1)
                val diastolicPressure = readInt16LE(3)
                val heartRate = readInt16LE(14)
                val unit = get(15).toInt()
                val year = readInt16LE(7)
                val month = get(9).toInt()
                val day = get(10).toInt()
                val hour = get(11).toInt()
                val minute = get(12).toInt()
                val second = get(13).toInt()
                val measureTime = ZonedDateTime
                    .of(year, month, day, hour, minute, second, 0, ZoneId.systemDefault())
                    .toEpochSecond()
                return MeasureInfo(systolicPressure, diastolicPressure, heartRate, unit, measureTime)
            }

            setIndicationCallback(bloodPressureMeasurement).with { _, data ->
                data.value?.also {
                    // Records of 15 bytes or fewer are dropped, since toMeasureInfo reads up to
                    // index 15.
                    if (it.size > 15) {
                        measuringResult.value = it.toMeasureInfo()
                    }
                }
            }
            enableIndications(bloodPressureMeasurement).enqueue()
        }

        override fun onDeviceDisconnected() {
            bloodPressureMeasurement = null
            currentTime = null
        }
    }
}
