/*
 * Connects to a BLE device through the Nordic BLE library, subscribes to notifications on its
 * receive characteristic and turns each notified frame into a live reading, a final MeasureInfo or
 * an exception, published through MultiBleManager. The library calls isRequiredServiceSupported
 * first, then initialize, and onServicesInvalidated on disconnect.
 */
package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.obtafen.hylogy.data.bean.MeasureInfo
import no.nordicsemi.android.ble.livedata.ObservableBleManager
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.UUID

class RoffieBleManager(context: Context) : ObservableBleManager(context) {

  companion object {

    /**
     * Public, unlike the three UUIDs below; the GATT code here never reads it.
     */
    val SCAN_SERVICE_UUID: UUID = standardBluetoothUUIDOf("0xAF30")

    private val SERVICE_UUID: UUID = standardBluetoothUUIDOf("0xFFF0")
    private val RECEIVE_CHAR_UUID: UUID = standardBluetoothUUIDOf("0xFFF1")
    private val SEND_CHAR_UUID: UUID = standardBluetoothUUIDOf("0xFFF2")
  }

  override fun getGattCallback(): BleManagerGattCallback = RoffieGattCallback()

  private inner class RoffieGattCallback : BleManagerGattCallback() {

    private var receiver: BluetoothGattCharacteristic? = null

    private var sender: BluetoothGattCharacteristic? = null

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
      gatt.getService(SERVICE_UUID)?.let {
        receiver = it.getCharacteristic(RECEIVE_CHAR_UUID)
        sender = it.getCharacteristic(SEND_CHAR_UUID)
      }
      // If either characteristic is missing, the library rejects the device, so initialize never
      // runs with a null receiver.
      return receiver != null && sender != null
    }

    override fun initialize() {
      setNotificationCallback(receiver).with { _, data ->
        data.value?.takeIf { it.isNotEmpty() }?.let {
          if (it.isMeasuring()) {
            // Byte 4 is the live reading, made unsigned by adding 256 to negative bytes; e.g. 0xC8
            // arrives as -56 and is published as 200.
            MultiBleManager.measuringData.value = if (it[4] < 0) it[4] + 256 else it[4].toInt()
          } else {
            // Non-frame data and frames with any other type byte are dropped silently.
            if (it.isResult()) {
              MultiBleManager.measuringResult.value = it.toMeasureInfo()
            } else if (it.isException()) {
              MultiBleManager.measuringException.value = BluetoothException("The measurement is abnormal")
            }
          }
        }
      }
      // The callback is set before notifications are enabled, so the first frame already has a
      // handler.
      enableNotifications(receiver).enqueue()
    }

    // Frame layout: 0xFD 0xFD <type> ... 0x0D 0x0A
    private fun ByteArray.isCommand() = first().toUnsignedInt() == 0xfd && this[1].toUnsignedInt() == 0xfd && last().toUnsignedInt() == 0x0a && this[lastIndex - 1].toUnsignedInt() == 0x0d

    // Type byte 0xFB marks a live measuring frame, 0xFC a final result and 0xFD an abnormal
    // measurement.
    private fun ByteArray.isMeasuring() = isCommand() && this[2].toUnsignedInt() == 0xfb

    private fun ByteArray.isResult() = isCommand() && this[2].toUnsignedInt() == 0xfc

    private fun ByteArray.isException() = isCommand() && this[2].toUnsignedInt() == 0xfd

    // Bytes 3..5 are read unsigned. The timestamp is the start of today in the phone's zone, not
    // the time of measurement.
    private fun ByteArray.toMeasureInfo(): MeasureInfo =
      MeasureInfo(this[3].toUnsignedInt(), this[4].toUnsignedInt(), this[5].toUnsignedInt(), 0, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond)

    override fun onServicesInvalidated() {
      // Cleared on disconnect so the next connection must rediscover both characteristics instead
      // of reusing stale ones.
      receiver = null
      sender = null
    }
  }
}
