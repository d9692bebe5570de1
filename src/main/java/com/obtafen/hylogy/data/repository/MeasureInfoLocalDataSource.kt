/*
 * Wraps MeasureInfoDao in suspend functions, and each one passes its arguments straight to the
 * matching DAO call and returns the result unchanged.
 */
package com.obtafen.hylogy.data.repository

import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.repository.db.MeasureInfoDao

class MeasureInfoLocalDataSource(
    private val dao: MeasureInfoDao
) {

    suspend fun add(info: MeasureInfo) {
        dao.insertInfo(info)
    }

    suspend fun addAll(list: List<MeasureInfo>) {
        dao.insertAll(list)
    }

    suspend fun getAll(): List<MeasureInfo> {
        return dao.getAll()
    }

    /**
     * Used after a backup: MeasureInfoRepository sets backupId on each item first, so the rows
     * written here carry that id.
     */
    suspend fun updateAll(list: List<MeasureInfo>) {
        dao.updateAll(list)
    }

    /**
     * The list returned here is what MeasureInfoRepository.backup uploads.
     */
    suspend fun getAllNoBackup(): List<MeasureInfo> {
        return dao.getAllNoBackup()
    }

    suspend fun getListInDateRange(startDate: Long, endDate: Long): List<MeasureInfo> {
        return dao.getListInDateRange(startDate, endDate)
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }

    suspend fun delete(info: MeasureInfo) {
        dao.delete(info)
    }
}
