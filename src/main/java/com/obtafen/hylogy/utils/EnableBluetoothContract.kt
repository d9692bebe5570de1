/*
 * Wraps the system request to turn Bluetooth on as an activity result contract with no input,
 * yielding true only for RESULT_OK.
 */
package com.obtafen.hylogy.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class EnableBluetoothContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit) = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

}
