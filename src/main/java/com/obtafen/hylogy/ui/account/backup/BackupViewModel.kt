/*
 * Gives BackupActivity one MeasureInfoRequest, fetched from RequestProvider on first access and
 * kept for the view model's lifetime.
 */
package com.obtafen.hylogy.ui.account.backup

import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.dylanc.retrofit.helper.coroutines.RequestProvider

class BackupViewModel : ViewModel() {
    val request: MeasureInfoRequest by lazy { RequestProvider.get(MeasureInfoRequest::class.java) }
}
