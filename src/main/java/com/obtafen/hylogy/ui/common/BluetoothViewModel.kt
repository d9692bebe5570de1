/*
 * Scans for BLE devices advertising any service UUID the manager lists, connects to the first
 * device in a non-empty batch, and exposes connection and measurement data as LiveData. scan()
 * starts the scan. onBatchScanResults then records the address, connects and stops scanning, after
 * which bluetoothState matches only that address. measuringData and measuringResult are read-only
 * views of LiveData held on the MultiBleManager class, not on this instance.
 */
package com.obtafen.hylogy.ui.common

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.utils.BluetoothStateLiveData
import com.obtafen.hylogy.utils.MultiBleManager
import com.dylanc.longan.UnmodifiableLiveData
import com.dylanc.longan.application
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class BluetoothViewModel: ViewModel() {
    private val bleManager = MultiBleManager(application)
    private val request by lazy { RequestProvider.get(MeasureInfoRequest::class.java) }
    private var scanner: BluetoothLeScannerCompat? = null

    /**
     * Seeded once with the connection state at construction; this class never posts to it
     * afterwards.
     */
    val isBleConnected = MutableLiveData(bleManager.isConnected())
    val measuringData: LiveData<Int> = UnmodifiableLiveData(MultiBleManager.measuringData)
    val measuringResult: LiveData<MeasureInfo> = UnmodifiableLiveData(MultiBleManager.measuringResult)
    /**
     * The predicate reads address: until a batch result has set it, no device matches.
     */
    val bluetoothState = BluetoothStateLiveData { it.address == address }

    private var address: String? = null

    fun connect(device: BluetoothDevice) {
        // Queues a direct connection attempt, retried up to 30 times with 100 ms between tries.
        bleManager.connect(device).retry(30, 100).useAutoConnect(false).enqueue()
    }

    private val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            if (results.isNotEmpty()) {
                // The address is stored before connecting, so bluetoothState's predicate already
                // matches this device when its state changes arrive.
                address = results[0].device.address
                connect(results[0].device)
                stopScan()
            }
        }

        override fun onScanFailed(errorCode: Int) = Unit

        override fun onScanResult(callbackType: Int, result: ScanResult) = Unit
    }

    fun scan() {
        if (scanner == null) {
            scanner = BluetoothLeScannerCompat.getScanner()
            // A 500 ms report delay makes results arrive through onBatchScanResults, which is why
            // onScanResult does nothing.
            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500)
                .setUseHardwareBatchingIfSupported(false)
                .build()
            // One filter a registered service, so a device advertising any of them is found.
            val filters = bleManager.scanUUIDList.map { uuid ->
                ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build()
            }
            scanner!!.startScan(filters, settings, scanCallback)
        }
    }

    fun stopScan() {
        scanner?.stopScan(scanCallback)
        // Clearing the scanner lets the null check in scan() start a fresh scan later.
        scanner = null
    }

    override fun onCleared() {
        super.onCleared()
        stopScan()
    }
}
