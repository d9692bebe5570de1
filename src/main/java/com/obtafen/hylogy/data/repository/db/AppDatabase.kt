package com.obtafen.hylogy.data.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obtafen.hylogy.data.bean.MeasureInfo

/**
 * Changing MeasureInfo's columns requires raising version; no migration is supplied.
 */
@Database(entities = [MeasureInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun measureInfoDao(): MeasureInfoDao
}
