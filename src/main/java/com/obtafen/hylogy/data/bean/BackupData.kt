/*
 * Pairs a backup identifier with its data, both held as strings.
 */
package com.obtafen.hylogy.data.bean

data class BackupData(val backup_id: String, val data: String)
