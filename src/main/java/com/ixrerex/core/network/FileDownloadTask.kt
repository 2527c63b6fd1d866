/*
 * A download task that saves the response body into output, doing the copy on the IO dispatcher
 * and returning the copy's true or false result.
 */
package com.ixrerex.core.network

import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileDownloadTask(url: String, val output: File, timeout: Int) :
    DownloadTask(url, timeout, Dispatchers.Main) {

    override suspend fun processInputStream(stream: InputStream, contentLength: Int): Any? =
        withContext(Dispatchers.IO) { WriteStreamToFile(stream, this@FileDownloadTask).run() }
}
