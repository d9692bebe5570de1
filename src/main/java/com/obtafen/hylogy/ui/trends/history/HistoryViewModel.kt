/*
 * Keeps one MeasureInfoRequest, fetched lazily from RequestProvider, which survives configuration
 * changes along with this ViewModel.
 */
package com.obtafen.hylogy.ui.trends.history

import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class HistoryViewModel : ViewModel() {

    val request by lazy {
        RequestProvider.get(MeasureInfoRequest::class.java)
    }
}
