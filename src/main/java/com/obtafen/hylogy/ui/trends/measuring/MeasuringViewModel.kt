/*
 * Exposes the measurement stream, final result and errors held by MultiBleManager as read-only
 * LiveData. The screen can observe these values but cannot push new ones back into the shared
 * source.
 */
package com.obtafen.hylogy.ui.trends.measuring

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.utils.MultiBleManager
import com.dylanc.longan.UnmodifiableLiveData

class MeasuringViewModel : ViewModel() {
    val measuringData: LiveData<Int> = UnmodifiableLiveData(MultiBleManager.measuringData)
    val measuringResult: LiveData<MeasureInfo> = UnmodifiableLiveData(MultiBleManager.measuringResult)
    val measuringException: LiveData<Throwable> = UnmodifiableLiveData(MultiBleManager.measuringException)
}
