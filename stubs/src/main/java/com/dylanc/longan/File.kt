// Stand-in for Longan's Bitmap.toPdfFile and Uri.toFile (com.dylanc.longan): a PDF written by hand, and ContentResolver.
package com.dylanc.longan

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.zip.DeflaterOutputStream

/**
 * Writes the bitmap as a one-page PDF named fileName in dirPath (the cache directory when null). The
 * PDF is written here, an RGB image on a white page, as the JVM under Robolectric has no native
 * PdfDocument (its startPage fails with "document is closed!").
 */
fun Bitmap.toPdfFile(dirPath: String?, fileName: String): File {
    val file = File(dirPath ?: application.cacheDir.path, fileName)
    val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
    val rgb = ByteArray(pixels.size * 3)
    pixels.forEachIndexed { i, color ->
        val alpha = color ushr 24
        for (k in 0..2) rgb[i * 3 + k] = (((color shr (16 - 8 * k)) and 0xFF) * alpha / 255 + 255 - alpha).toByte()
    }
    val image = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(rgb) } }.toByteArray()
    val content = "q $width 0 0 $height 0 0 cm /Im0 Do Q".toByteArray()
    val pdf = ByteArrayOutputStream()
    val offsets = mutableListOf<Int>()
    fun obj(dictionary: String, stream: ByteArray? = null) {
        offsets += pdf.size()
        pdf.write("${offsets.size} 0 obj\n$dictionary\n".toByteArray())
        if (stream != null) pdf.write("stream\n".toByteArray() + stream + "\nendstream\n".toByteArray())
        pdf.write("endobj\n".toByteArray())
    }
    pdf.write("%PDF-1.4\n".toByteArray())
    obj("<< /Type /Catalog /Pages 2 0 R >>")
    obj("<< /Type /Pages /Kids [3 0 R] /Count 1 >>")
    obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>")
    obj("<< /Type /XObject /Subtype /Image /Width $width /Height $height /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length ${image.size} >>", image)
    obj("<< /Length ${content.size} >>", content)
    val xref = pdf.size()
    val entries = offsets.joinToString("") { "%010d 00000 n \n".format(Locale.ROOT, it) }
    pdf.write("xref\n0 6\n0000000000 65535 f \n${entries}trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
    file.writeBytes(pdf.toByteArray())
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
