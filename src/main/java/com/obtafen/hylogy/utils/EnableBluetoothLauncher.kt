/*
 * Asks the user to enable Bluetooth only when it is off.
 */
package com.obtafen.hylogy.utils

import android.bluetooth.BluetoothAdapter
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import com.dylanc.activityresult.launcher.BaseActivityResultLauncher

class EnableBluetoothLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Unit, Boolean>(caller, EnableBluetoothContract()) {
    fun launch(callback: ActivityResultCallback<Boolean>) {
        // A null adapter also launches the request; if Bluetooth is already on, the callback gets
        // true at once with no screen shown.
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != true) {
            launch(Unit, callback)
        } else {
            callback.onActivityResult(true)
        }
    }
}
