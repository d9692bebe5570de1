/*
 * Expands a short Bluetooth UUID onto the standard base UUID, e.g. "0x180D" or "180D" becomes
 * 0000180D-0000-1000-8000-00805F9B34FB.
 */
package com.obtafen.hylogy.utils

import java.util.UUID

fun standardBluetoothUUIDOf(uuidString: String): UUID {
    return UUID.fromString(
        "0000" + uuidString.replaceFirst(
            "0x",
            ""
        ) + "-0000-1000-8000-00805F9B34FB"
    )
}
