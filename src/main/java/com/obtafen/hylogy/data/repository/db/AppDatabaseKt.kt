package com.obtafen.hylogy.data.repository.db

import androidx.room.Room
import com.dylanc.longan.application

/**
 * Top-level property, so it is built on first access and shared app-wide.
 */
val appDatabase: AppDatabase = Room.databaseBuilder(
    application,
    AppDatabase::class.java, "app_db"
).build()
