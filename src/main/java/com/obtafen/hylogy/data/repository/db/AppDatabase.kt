/*
 * Defines a Room database holding the MeasureInfo table and exposes a single top-level instance,
 * built from the app context, through which callers reach MeasureInfoDao.
 */
package com.obtafen.hylogy.data.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obtafen.hylogy.data.bean.MeasureInfo
import androidx.room.Room
import com.dylanc.longan.application

@Database(entities = [MeasureInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun measureInfoDao(): MeasureInfoDao
}

/**
 * Built when this property is first read, so the application context must be available by then.
 */
val appDatabase: AppDatabase = Room.databaseBuilder(
    application,
    AppDatabase::class.java, "app_db"
).build()
