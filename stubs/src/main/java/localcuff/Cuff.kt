// Stand-in for a blood-pressure cuff (a device): what it advertises, its GATT table and the values it sends to the phone's GATT callback.
package localcuff

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.util.UUID

/**
 * A cuff as the phone sees it. [vendor] advertises 0xAF30 and sends FD FD frames on 0xFFF1 of its
 * 0xFFF0 service (0xFFF2 takes commands); [standard] is a blood-pressure-profile cuff: it
 * advertises 0x1810 and indicates readings on 0x2A35, beside the current-time service 0x1805.
 */
class Cuff private constructor(private val advertised: Int, val services: List<BluetoothGattService>) {
    companion object {
        fun vendor() = Cuff(0xAF30, listOf(service(0xFFF0, 0xFFF1 to PROPERTY_NOTIFY, 0xFFF2 to PROPERTY_WRITE)))

        fun standard() = Cuff(0x1810, listOf(
            service(0x1810, 0x2A35 to PROPERTY_INDICATE),
            service(0x1805, 0x2A2B to (PROPERTY_READ or PROPERTY_WRITE or PROPERTY_NOTIFY))
        ))

        /** Vendor frame with the cuff pressure while it inflates or deflates (0..255 mmHg, byte 4). */
        fun pressure(mmHg: Int) = frame(0xFB, 0, mmHg)

        /** Vendor frame with the result: systolic, diastolic (mmHg) and pulse (beats a minute). */
        fun result(systolic: Int, diastolic: Int, pulse: Int) = frame(0xFC, systolic, diastolic, pulse)

        /** Vendor frame telling the measurement failed. */
        fun error(code: Int) = frame(0xFD, code)

        /**
         * Blood Pressure Measurement (0x2A35) with a time stamp and the pulse: flags, systolic,
         * diastolic, mean arterial pressure (16-bit values, here exponent 0), the time stamp (year
         * as 16 bits, month, day, hour, minute, second) and the pulse. All little-endian.
         */
        fun reading(systolic: Int, diastolic: Int, pulse: Int, year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) =
            byteArrayOf(0x06) + int16(systolic) + int16(diastolic) + int16((systolic + 2 * diastolic) / 3) +
                    int16(year) + bytes(month, day, hour, minute, second) + int16(pulse)

        private fun frame(type: Int, vararg body: Int) = bytes(0xFD, 0xFD, type, *body, 0x0D, 0x0A)

        private fun int16(value: Int) = bytes(value and 0xFF, value shr 8 and 0xFF)

        private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

        private fun uuid(short: Int) = UUID.fromString("0000%04x-0000-1000-8000-00805f9b34fb".format(short))

        private fun service(uuid: Int, vararg characteristics: Pair<Int, Int>) =
            BluetoothGattService(uuid(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                for ((id, properties) in characteristics) {
                    addCharacteristic(BluetoothGattCharacteristic(uuid(id), properties, 0).apply {
                        // Client Characteristic Configuration, where the phone turns sending on.
                        if (properties and (PROPERTY_NOTIFY or PROPERTY_INDICATE) != 0)
                            addDescriptor(BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE))
                    })
                }
            }
    }

    /** The characteristic the cuff sends on: the first one that notifies or indicates. */
    val sender: BluetoothGattCharacteristic = services.flatMap { it.characteristics }
        .first { it.properties and (PROPERTY_NOTIFY or PROPERTY_INDICATE) != 0 }

    /** Advertising data: flags, then the complete list of 16-bit service UUIDs (one) and the name. */
    val advertisement: ByteArray = bytes(2, 0x01, 0x06, 3, 0x03, advertised and 0xFF, advertised shr 8) +
            byteArrayOf(5, 0x09) + "Cuff".toByteArray()

    /**
     * Sends a value as the cuff does once the phone has turned sending on: the characteristic takes
     * the value and the phone's GATT callback for that connection hears of it.
     */
    fun send(gatt: BluetoothGatt, callback: BluetoothGattCallback, value: ByteArray) {
        sender.value = value
        callback.onCharacteristicChanged(gatt, sender, value)
    }
}
