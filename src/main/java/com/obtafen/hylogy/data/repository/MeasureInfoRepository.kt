/*
 * Joins the local database source with the remote backup source. Most calls go to local storage,
 * and only backup and restore reach the server.
 */
package com.obtafen.hylogy.data.repository

import com.obtafen.hylogy.data.bean.MeasureInfo
import java.util.UUID

class MeasureInfoRepository(
    private val localDataSource: MeasureInfoLocalDataSource,
    private val remoteDataSource: MeasureInfoRemoteDataSource
) {

    suspend fun backup() {
        // A new UUID names each backup batch, and every record uploaded in that batch gets the
        // same id.
        val id = UUID.randomUUID().toString()
        val list = localDataSource.getAllNoBackup()
        // With nothing to upload, it returns before any network call, so no batch id is stored.
        if (list.isEmpty()) {
            return
        }
        remoteDataSource.backup(id, list)
        // The ids are set only after the upload returns, so if the upload throws, the stored rows
        // stay as they were.
        list.forEach {
            it.backupId = id
        }
        localDataSource.updateAll(list)
    }

    suspend fun restore() = remoteDataSource.restore()

    suspend fun add(info: MeasureInfo) = localDataSource.add(info)

    suspend fun addAll(list: List<MeasureInfo>) = localDataSource.addAll(list)

    suspend fun getAll() = localDataSource.getAll()

    suspend fun deleteAll() = localDataSource.deleteAll()

    suspend fun delete(info: MeasureInfo) = localDataSource.delete(info)

    suspend fun getListInDateRange(
        startDate: Long,
        endDate: Long
    ) = localDataSource.getListInDateRange(startDate, endDate)
}
