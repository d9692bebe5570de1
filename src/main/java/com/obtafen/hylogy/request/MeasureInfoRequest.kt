/*
 * Keeps a cached list of heart-rate and blood-pressure records in sync with a repository built
 * from the app database DAO and a remote data source. Most operations return LiveData made from a
 * cold flow, so the work runs only once that LiveData is observed. While it runs, isLoading is
 * true, and any thrown error goes to exception instead of being emitted. The suspend functions
 * skip that loading and error handling, so their failures reach the caller.
 */
package com.obtafen.hylogy.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.repository.MeasureInfoLocalDataSource
import com.obtafen.hylogy.data.repository.MeasureInfoRemoteDataSource
import com.obtafen.hylogy.data.repository.MeasureInfoRepository
import com.obtafen.hylogy.data.repository.db.appDatabase
import com.dylanc.retrofit.helper.coroutines.ViewModelRequest

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class MeasureInfoRequest : ViewModelRequest() {

    private val repository = MeasureInfoRepository(
        MeasureInfoLocalDataSource(appDatabase.measureInfoDao()),
        MeasureInfoRemoteDataSource()
    )

    /**
     * The shared cache: every add path and restore reload it with getAll, while delete patches it
     * in place.
     */
    val list = MutableLiveData<List<MeasureInfo>>()

    suspend fun getAllMeasureInfo() {
        // MutableLiveData.value may only be set on the main thread, so callers of these suspend
        // functions must resume there.
        list.value = repository.getAll()
    }

    suspend fun addMeasureInfo(info: MeasureInfo) {
        repository.add(info)
        list.value = repository.getAll()
    }

    fun addMeasureInfo(
        measureTime: Long?,
        heartRate: Int?,
        sysPressure: Int?,
        diaPressure: Int?
    ): LiveData<Unit> {
        return flow {
            // Each null check smart-casts its argument to non-null, which lets the comparisons
            // below compile.
            measureTime ?: throw IllegalStateException("Please select time")
            heartRate ?: throw IllegalStateException("Please enter heart rate")
            sysPressure ?: throw IllegalStateException("Please enter systolic pressure")
            diaPressure ?: throw IllegalStateException("Please enter diastolic pressure")
            // Any failed check throws before the repository is touched, and the catch operator
            // stores the message in exception. For example, sysPressure 80 with diaPressure 90
            // passes both floors but fails the next check; 120 and 80 passes all three.
            if (sysPressure < 30) throw IllegalStateException("Systolic pressure can't be less than 30")
            if (diaPressure < 30) throw IllegalStateException("Diastolic pressure can't be less than 30")
            if (sysPressure < diaPressure) throw IllegalStateException("Systolic pressure can't be less than diastolic pressure")
            val measureInfo = MeasureInfo(
                sysPressure,
                diaPressure,
                heartRate,
                -1,
                measureTime
            )
            // The record is added before getAll, so the reloaded list includes the new record.
            repository.add(measureInfo)
            list.value = repository.getAll()
            emit(Unit)
        }
            .onStart { isLoading.value = true }
            .onCompletion { isLoading.value = false }
            .catch { exception.value = it }
            .asLiveData()
    }

    fun restore(): LiveData<List<MeasureInfo>> {
        return flow {
            val restoredList = repository.restore()
            // Restored records are added locally, but the emitted value is only the restored
            // batch, not the full reloaded list.
            repository.addAll(restoredList)
            list.value = repository.getAll()
            emit(restoredList)
        }
            .onStart { isLoading.value = true }
            .onCompletion { isLoading.value = false }
            .catch { exception.value = it }
            .asLiveData()
    }

    fun backup(): LiveData<Unit> {
        return flow {
            // Only the emitted Unit signals success; list is unchanged.
            repository.backup()
            emit(Unit)
        }
            .onStart { isLoading.value = true }
            .onCompletion { isLoading.value = false }
            .catch { exception.value = it }
            .asLiveData()
    }

    fun deleteAll(): LiveData<Unit> {
        return flow {
            repository.deleteAll()
            emit(Unit)
        }
            .onStart { isLoading.value = true }
            .onCompletion { isLoading.value = false }
            .catch { exception.value = it }
            .asLiveData()
    }

    fun delete(info: MeasureInfo): LiveData<Unit> {
        return flow {
            repository.delete(info)
            // The cached list is patched locally instead of reloaded, before the result is
            // emitted. remove drops only the first equal entry, and a null list becomes empty.
            val updatedList = list.value.orEmpty().toMutableList().also {
                it.remove(info)
            }
            list.value = updatedList
            emit(Unit)
        }
            .onStart { isLoading.value = true }
            .onCompletion { isLoading.value = false }
            .catch { exception.value = it }
            .asLiveData()
    }

    /**
     * Returns the repository query directly, without touching list or isLoading.
     */
    suspend fun getListInDateRange(startDate: Long, endDate: Long): List<MeasureInfo> {
        return repository.getListInDateRange(startDate, endDate)
    }
}
