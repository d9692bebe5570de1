// Stand-in for ActivityResultLauncher's TakePictureLauncher (com.dylanc.activityresult.launcher).
package com.dylanc.activityresult.launcher

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Takes a photo with the camera app into a new file in the cache directory, shared through the
 * app's FileProvider (authority "<package>.provider"); the callback runs only when a photo was taken.
 */
class TakePictureLauncher(private val caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Uri, Boolean>(caller, ActivityResultContracts.TakePicture()) {

    fun launch(onResult: (uri: Uri, path: String) -> Unit) {
        val context = (caller as? Fragment)?.requireContext() ?: caller as Context
        val file = File(context.externalCacheDir ?: context.cacheDir, "${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        launch(uri) { taken ->
            if (taken == true) onResult(uri, file.path)
        }
    }
}
