/*
 * Copies the whole stream into the task's output file, logging the stack trace and returning false
 * if opening or copying throws.
 */
package com.ixrerex.core.network

import com.ixrerex.commons.log.Log
import java.io.FileOutputStream
import java.io.InputStream

class WriteStreamToFile(
    private val stream: InputStream,
    private val downloader: FileDownloadTask
) {

    suspend fun run(): Boolean {
        var success = true
        try {
            // use closes only the file stream; the input stream stays open, and a failed copy can
            // leave a partial file.
            FileOutputStream(downloader.output).use { stream.copyTo(it) }
        } catch (ex: Exception) {
            success = false
            Log.printStackTrace(ex)
        }
        return success
    }
}
