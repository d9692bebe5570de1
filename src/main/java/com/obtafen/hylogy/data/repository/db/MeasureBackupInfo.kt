/*
 * Wraps a single backup identifier string as an immutable value type with structural equality.
 */
package com.obtafen.hylogy.data.repository.db

data class MeasureBackupInfo(
    val backupId: String
)
