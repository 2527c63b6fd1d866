/*
 * Reads the whole input stream into memory in 1024-byte chunks, and after each chunk reports the
 * running total against contentLength on the task's callback dispatcher before reading on.
 */
package com.ixrerex.core.network

import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.withContext

class ByteStreamReader(
    private val input: InputStream,
    private val task: ByteArrayDownloadTask,
    private val contentLength: Int
) {

    suspend fun read(): ByteArray {
        ByteArrayOutputStream().use { bytes ->
            val data = ByteArray(1024)
            var count: Int
            var total = 0
            // Stops once read returns 0 or -1; for example, 2500 bytes might arrive as 1024, 1024
            // and 452, giving totals of 1024, 2048 and 2500.
            while (input.read(data).also { count = it } > 0) {
                bytes.write(data, 0, count)
                total += count
                // Report progress on the task's callback dispatcher after every chunk
                withContext(task.callbackDispatcher) { ProgressReportBlock(task, total, contentLength).run() }
            }
            return bytes.toByteArray()
        }
    }
}
