/*
 * Declares the Room queries for the measureInfo table: full and date-bounded reads, a read of rows
 * with no backupId, replace-on-conflict inserts, and updates and deletes. Every method is suspend,
 * so callers must invoke it from a coroutine.
 */
package com.obtafen.hylogy.data.repository.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obtafen.hylogy.data.bean.MeasureInfo

@Dao
interface MeasureInfoDao {

    @Query("SELECT * FROM measureInfo")
    suspend fun getAll(): List<MeasureInfo>

    /**
     * Both bounds are inclusive and results come newest first; for example, startDate 100 and
     * endDate 200 return rows dated 100 through 200, with 200 first.
     */
    @Query(
        "SELECT * FROM measureInfo " +
        "WHERE measurementDate >= :startDate AND measurementDate <= :endDate " +
        "ORDER BY measurementDate DESC"
    )
    suspend fun getListInDateRange(startDate: Long, endDate: Long): List<MeasureInfo>

    /**
     * Rows not yet marked as backed up: backup() stamps each uploaded row with its backupId.
     */
    @Query("SELECT * FROM measureInfo WHERE backupId IS NULL")
    suspend fun getAllNoBackup(): List<MeasureInfo>

    /**
     * REPLACE removes an existing row with the same primary key before inserting, so re-inserting
     * a row overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInfo(info: MeasureInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(infoList: List<MeasureInfo>)

    /**
     * Rows are matched by primary key, and entries with no matching row are skipped.
     */
    @Update
    suspend fun updateAll(info: List<MeasureInfo>)

    @Delete
    suspend fun delete(info: MeasureInfo)

    @Delete
    suspend fun delete(info: List<MeasureInfo>)

    @Query("DELETE FROM measureInfo")
    suspend fun deleteAll()
}
