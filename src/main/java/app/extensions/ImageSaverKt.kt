/*
 * Writes a bitmap as a quality-100 JPEG into the pictures gallery and reports the outcome through
 * both the optional callback and the returned Uri. From API 29 it writes through a pending
 * MediaStore row placed under the pictures folder. Below that it writes a file in the app's
 * external pictures directory and then registers its path with MediaStore. Every path that returns
 * reports once: true with a Uri on success, false with null otherwise.
 */
package app.extensions

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

private val fileNamePrefix = "img_${SystemClock.uptimeMillis()}"

fun Bitmap.saveBitmapToGallery(
    context: Context,
    fileName: String,
    onSaved: ((Boolean) -> Unit)?,
): Uri? {
    var fileUri: Uri?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues =
            ContentValues().apply {
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so a clock
                // reading of 5000 ms stores 5 and 5000 respectively.
                put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_PICTURES}/ExampleApp",
                )
                // The row stays pending, which hides it from other apps, until the write succeeds
                // and the flag is cleared below.
                put(MediaStore.Images.ImageColumns.IS_PENDING, true)
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            }
        fileUri =
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues,
            )
        val outputStream = fileUri?.let { context.contentResolver.openOutputStream(it) }

        if (outputStream != null && writeJpegToStream(this, outputStream)) {
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, false)
            // fileUri cannot be null here, because outputStream was only opened from it.
            context.contentResolver.update(fileUri!!, contentValues, null, null)
            onSaved?.invoke(true)
            return fileUri
        }
    } else {
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path?.let {
            val imagesDir =
                File(
                    it + File.separator + "ExampleApp",
                )
            if (!imagesDir.exists()) imagesDir.mkdirs()

            val image = File(imagesDir, "${fileName}.jpeg")
            val outputStream = FileOutputStream(image)
            // A failed write leaves the let block and falls through to the false callback and a
            // null result.
            if (!writeJpegToStream(this, outputStream)) return@let

            val contentValues =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DATA, image.absolutePath)
                }
            // The Uri of the inserted row is not used. The caller gets a file Uri instead.
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues,
            )
            onSaved?.invoke(true)
            return Uri.fromFile(image)
        }
    }
    onSaved?.invoke(false)
    return null
}

/**
 * Compression errors are logged and swallowed. The stream is always closed.
 */
fun compressToStream(
    bitmap: Bitmap,
    outputStream: OutputStream,
) {
    writeJpegToStream(bitmap, outputStream)
}

private fun writeJpegToStream(
    bitmap: Bitmap,
    outputStream: OutputStream,
): Boolean =
    try {
        // Returns compress's own success flag, or false after logging if it throws.
        outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    } catch (e: Exception) {
        Timber.e(e, "Failed to save image to stream")
        false
    }
