/*
 * Finds and connects to a blood-pressure device. Once the view exists, it asks for fine location
 * permission and then scans over BLE for devices advertising the blood-pressure service. Results
 * arrive in batches, and the first device of the first non-empty batch is passed to
 * MeasureViewModel.connect before the scan stops. The view model is given to the layout through
 * data binding.
 */
package com.obtafen.hylogy.ui.main.measure

import android.Manifest
import android.os.Bundle
import android.os.ParcelUuid
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.FragmentMeasureBinding
import com.obtafen.hylogy.utils.HylogyBleManager
import com.dylanc.activityresult.launcher.RequestPermissionLauncher
import com.dylanc.viewbinding.binding

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class MeasureFragment: Fragment(R.layout.fragment_measure) {
    private val binding: FragmentMeasureBinding by binding()
    private val viewModel: MeasureViewModel by viewModels()
    private val permissionsLauncher = RequestPermissionLauncher(this)
    val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
        }

        // With a report delay set, results come here rather than to onScanResult. Only index 0 is
        // used, so if several devices answer within one 500 ms window, the one the list puts first
        // is chosen.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            if (results.isNotEmpty()) {
                viewModel.connect(results[0].device)
                scanner.stopScan(this)
            }
        }

        override fun onScanFailed(errorCode: Int) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            viewModel = this@MeasureFragment.viewModel
            clickProxy = ClickProxy()
        }

        // The scan starts inside the permission callback, so it runs only after the request
        // returns, and only if the permission is granted.
        permissionsLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
            if (!granted) return@launch
            // A report delay of 500 ms groups results into batches. Turning hardware batching off
            // makes the library build those batches in software instead of on the Bluetooth chip.
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500)
                .setUseHardwareBatchingIfSupported(false)
                .build()
            val scanFilter = ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(HylogyBleManager.BLOOD_PRESSURE_SERVICE_UUID))
                .build()

            scanner.startScan(listOf(scanFilter), scanSettings, scanCallback)
        }
    }

    override fun onDestroyView() {
        // The scan started with this view ends with it; a view made again starts a new one.
        scanner.stopScan(scanCallback)
        super.onDestroyView()
    }

    inner class ClickProxy {

    }
}
