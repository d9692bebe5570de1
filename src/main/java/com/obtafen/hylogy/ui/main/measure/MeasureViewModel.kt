/*
 * Holds the BLE link to a blood-pressure cuff and uploads its readings. connect starts the link
 * and registers a callback, and each MeasureInfo received is sent with addMeasureInfo in a
 * coroutine bound to viewModelScope.
 */
package com.obtafen.hylogy.ui.main.measure

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.utils.HylogyBleManager
import com.dylanc.longan.application
import com.dylanc.retrofit.helper.coroutines.RequestProvider

import kotlinx.coroutines.launch

class MeasureViewModel : ViewModel() {
    private val bleManager = HylogyBleManager(application)
    private val request: MeasureInfoRequest by lazy {
        RequestProvider.get(MeasureInfoRequest::class.java)
    }
    val isBleConnected = MutableLiveData<Boolean>(bleManager.isConnected)

    fun connect(device: BluetoothDevice) {
        // Tries up to three more times with 100 ms between attempts, with auto-connect off so the
        // connection is made directly. enqueue returns at once.
        bleManager.connect(device).retry(3, 100).useAutoConnect(false).enqueue()
        bleManager.bloodPressureCallback = this::onBloodPressureCallback
    }

    private fun onBloodPressureCallback(info: MeasureInfo) {
        viewModelScope.launch {
            request.addMeasureInfo(info)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the link to the cuff, so it and its callback don't outlive the screen.
        bleManager.close()
    }
}
