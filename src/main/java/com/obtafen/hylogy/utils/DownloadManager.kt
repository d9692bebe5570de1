/*
 * Queues a download of a URL into the app's external downloads folder and registers a
 * DownloadCompleteReceiver that hands over the saved file once that download succeeds.
 */
package com.obtafen.hylogy.utils

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import java.io.File

fun Context.downloadFile(url: String, fileName: String, onDownloadComplete: (File) -> Unit) {
    // Only Wi-Fi is allowed and roaming is not, so the download does not run over mobile data.
    val request = DownloadManager.Request(Uri.parse(url))
        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE).setTitle("正在下载")
        .setAllowedOverRoaming(false).setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName)

    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val downloadId = downloadManager.enqueue(request)

    // Each call registers its own receiver bound to its own id.
    registerReceiver(
        DownloadCompleteReceiver(downloadId, fileName, onDownloadComplete),
        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    )
}
