// Stand-in for Longan's Bitmap.toPdfFile and Uri.toFile (com.dylanc.longan), on PdfDocument and ContentResolver.
package com.dylanc.longan

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Writes the bitmap as a one-page PDF named fileName in dirPath (the cache directory when null). */
fun Bitmap.toPdfFile(dirPath: String?, fileName: String): File {
    val file = File(dirPath ?: application.cacheDir.path, fileName)
    val document = PdfDocument()
    try {
        val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, 1).create())
        page.canvas.drawBitmap(this, 0f, 0f, null)
        document.finishPage(page)
        file.outputStream().use { document.writeTo(it) }
    } finally {
        document.close()
    }
    return file
}

/** The file behind a file: uri; a content: uri is copied into the cache directory under its display name. */
fun Uri.toFile(): File {
    if (scheme == ContentResolver.SCHEME_FILE) return File(requireNotNull(path) { "No path in $this" })
    val resolver = application.contentResolver
    val name = resolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: lastPathSegment ?: "${System.currentTimeMillis()}"
    val file = File(application.cacheDir, File(name).name)
    requireNotNull(resolver.openInputStream(this)) { "Cannot open $this" }.use { input ->
        file.outputStream().use { input.copyTo(it) }
    }
    return file
}
