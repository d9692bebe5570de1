/*
 * Waits for the completion broadcast of one download id. When that download succeeded, it passes
 * the callback the file in the app's external downloads folder.
 */
package com.obtafen.hylogy.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import java.io.File

class DownloadCompleteReceiver(
    private val downloadId: Long, private val fileName: String, private val onDownloadComplete: (File) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The broadcast arrives for every finished download, so another id, or a missing extra
        // (read as -1), is ignored.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
        // Only a download that succeeded hands its file on; a failed or cancelled one has none.
        if (cursor != null && cursor.moveToFirst() &&
            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
            // The path is rebuilt from the same folder and name that downloadFile gives the
            // request.
            val apkFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val file = File(apkFolder, fileName)
            onDownloadComplete(file)
        }
    }
}
