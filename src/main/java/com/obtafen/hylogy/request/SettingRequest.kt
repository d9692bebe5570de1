/*
 * Turns SettingRepository calls into cold flows exposed as LiveData. Each call sets isLoading to
 * true when it starts and false when it completes. A thrown error goes into exception instead of
 * being emitted, so observers read failures from that shared state rather than from the returned
 * LiveData.
 */
package com.obtafen.hylogy.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.obtafen.hylogy.data.bean.FeedbackType
import com.obtafen.hylogy.data.repository.SettingLocalDataSource
import com.obtafen.hylogy.data.repository.SettingRemoteDataSource
import com.obtafen.hylogy.data.repository.SettingRepository
import com.dylanc.retrofit.helper.coroutines.ViewModelRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SettingRequest: ViewModelRequest() {

    private val repository = SettingRepository(
        SettingLocalDataSource,
        SettingRemoteDataSource
    )

    /**
     * The flow runs only once the returned LiveData has an observer, and each call returns a new
     * LiveData.
     */
    fun getFeedbackList(): LiveData<List<FeedbackType>> = flow {
        emit(repository.getFeedbackList())
    }.catch { exception.value = it }
     .onStart { isLoading.value = true }
     .onCompletion { isLoading.value = false }
     .asLiveData()

    fun commitFeedback(content: String): LiveData<Unit> = flow {
        repository.commitFeedback(content)
        // Unit is emitted only after the commit returns without throwing, so any value on this
        // LiveData means success.
        emit(Unit)
    }.catch { exception.value = it }
     .onStart { isLoading.value = true }
     .onCompletion { isLoading.value = false }
     .asLiveData()
}
