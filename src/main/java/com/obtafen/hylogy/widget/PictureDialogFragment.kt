/*
 * A menu dialog that gets an image from the camera or from content selection and reports it to
 * onResult as a Uri plus its file path. The crop launcher exists only when cropPicture is true.
 * Both sources go through cropPicture(), except a camera shot without crop, which is reported
 * directly. Each path that reports a result then calls dismiss().
 */
package com.obtafen.hylogy.widget

import android.net.Uri
import android.widget.Toast
import com.obtafen.hylogy.R
import com.dylanc.activityresult.launcher.CropPictureLauncher
import com.dylanc.activityresult.launcher.GetContentLauncher
import com.dylanc.activityresult.launcher.TakePictureLauncher
import com.dylanc.longan.toFile
import com.dylanc.longan.topActivity
import me.drakeet.support.toast.ToastCompat

class PictureDialogFragment(
    menus: List<Int> = listOf(R.string.common_take_picture, R.string.common_choose_picture),
    cropPicture: Boolean = false,
    private val onResult: (uri: Uri, path: String) -> Unit = { _, _ -> }
) : MenuDialogFragment(menus) {
    private val takePictureLauncher = TakePictureLauncher(this)
    private val getContentLauncher = GetContentLauncher(this)

    // Null when cropping is off, so cropPicture() reports the uri uncropped.
    private val cropPictureLauncher = if (cropPicture) {
        CropPictureLauncher(this)
    } else {
        null
    }

    override fun onItemClick(item: Int, position: Int) {
        when (item) {
            R.string.common_choose_picture -> {
                // A null Uri reports nothing and leaves the dialog open. The second lambda only
                // shows a toast asking the user to allow read permission.
                getContentLauncher.launchForImage({
                    it?.let {
                        cropPicture(it)
                    }
                }, {
                    ToastCompat.makeText(topActivity, "Please go to Settings to allow read permission", Toast.LENGTH_SHORT).show()
                })
            }
            R.string.common_take_picture -> {
                // Without a crop launcher the photo is reported here. With one, cropPicture()
                // reports it and dismisses.
                takePictureLauncher.launch { uri, path ->
                    if (cropPictureLauncher == null) {
                        onResult(uri, path)
                        dismiss()
                    } else {
                        cropPicture(uri)
                    }
                }
            }
        }
    }

    /**
     * Without a crop launcher the elvis branch runs, reports the original uri and its file path
     * and dismisses the dialog.
     */
    private fun cropPicture(uri: Uri) {
        // A null crop result still dismisses the dialog but never calls onResult.
        cropPictureLauncher?.launch(uri) {
            it?.let {
                onResult(it, it.toFile().path)
            }
            dismiss()
        } ?: run {
            onResult(uri, uri.toFile().path)
            dismiss()
        }
    }
}
