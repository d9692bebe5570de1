// Stand-in for Nordic ble-livedata's ObservableBleManager (no.nordicsemi.android.ble.livedata): the base of the app's managers, on the real BleManager.
package no.nordicsemi.android.ble.livedata

import android.content.Context
import no.nordicsemi.android.ble.BleManager

abstract class ObservableBleManager(context: Context) : BleManager(context)
