/*
 * Builds a Room database of type T on the application context, applying block to the builder
 * before build.
 */
package com.obtafen.hylogy.utils

import androidx.room.Room
import androidx.room.RoomDatabase
import com.dylanc.longan.application

inline fun <reified T : RoomDatabase> roomDatabase(name: String, block: RoomDatabase.Builder<T>.() -> Unit = {}) =
  Room.databaseBuilder(application, T::class.java, name).apply(block).build()
