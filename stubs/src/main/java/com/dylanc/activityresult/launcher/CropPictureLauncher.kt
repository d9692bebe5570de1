// Stand-in for ActivityResultLauncher's CropPictureLauncher (com.dylanc.activityresult.launcher).
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/** Crops a picture with the system crop activity; the callback gets the cropped file's uri, or null when cancelled. */
class CropPictureLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Uri, Uri?>(caller, CropPictureContract())

/** The cropped picture is written to a new file in the cache directory, shared through the app's FileProvider. */
class CropPictureContract : ActivityResultContract<Uri, Uri?>() {
    private var output: File? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        val file = File(context.externalCacheDir ?: context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        output = file
        val outputUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        return Intent("com.android.camera.action.CROP")
            .setDataAndType(input, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("return-data", false)
            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            // Grants the crop activity write access to the output uri too.
            .apply { clipData = ClipData.newRawUri("output", outputUri) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        output?.takeIf { resultCode == Activity.RESULT_OK && it.exists() }?.let(Uri::fromFile)
}
