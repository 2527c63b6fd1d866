/*
 * Checks that FileDownloadTask refuses a plain http URL: execute answers null, the listener hears
 * only the exception message, and no output file is created. The task runs on the IO dispatcher
 * while the test idles the main looper between short sleeps, so the listener's call can run there.
 */
package com.ixrerex.core.network

import android.os.Looper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {

    @Test
    fun onlyHttpsDownloadsRunAndAFailureReachesTheListener() {
        // The temp file is deleted at once, so its absence at the end shows the task wrote
        // nothing.
        val output = File.createTempFile("download", ".bin").apply { delete() }
        val heard = mutableListOf<Any?>()
        // Port 1 on the loopback address is never reached: the scheme check rejects the URL before
        // any connection.
        val task = FileDownloadTask("http://127.0.0.1:1/file", output, 1_000)
        task.progressListener = object : ProgressListener {
            override fun onProgress(bytesRead: Int, contentLength: Int) { heard += bytesRead }
            override fun onProgressDone(value: Any?) { heard += "done" }
            override fun onProgressException(exception: Exception) { heard += exception.message }
        }

        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { task.execute() }
        // The listener is called on the main thread.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // getCompleted may only be called once the deferred has completed, which the loop above
        // ensures.
        assertNull(result.getCompleted())
        assertEquals(listOf<Any?>("Only https DownloadTasks are supported!"), heard)
        assertFalse(output.exists())
    }
}
