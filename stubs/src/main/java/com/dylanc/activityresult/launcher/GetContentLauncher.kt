// Stand-in for ActivityResultLauncher's GetContentLauncher (com.dylanc.activityresult.launcher).
package com.dylanc.activityresult.launcher

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/** Picks a piece of content with the system picker; the callback gets its uri, or null when cancelled. */
class GetContentLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<String, Uri?>(caller, ActivityResultContracts.GetContent()) {
    private val permissionLauncher = RequestPermissionLauncher(caller)

    /**
     * Picks an image once read access to storage is granted (asked for below Android 13, where it
     * still exists); onPermissionDenied runs when it is refused.
     */
    fun launchForImage(onActivityResult: (Uri?) -> Unit, onPermissionDenied: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launch("image/*") { onActivityResult(it) }
        } else {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE) { granted ->
                if (granted == true) launch("image/*") { onActivityResult(it) } else onPermissionDenied()
            }
        }
    }
}
