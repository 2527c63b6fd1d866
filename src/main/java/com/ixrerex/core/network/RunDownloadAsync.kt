/*
 * Runs the download on the IO dispatcher in a new scope, not a child of the caller's, and waits
 * for its result.
 */
package com.ixrerex.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RunDownloadAsync(
    private val task: DownloadTask
) {

    suspend fun run(): Any? = CoroutineScope(Dispatchers.IO).async {
        RunDownloadTask(task).run()
    }.await()
}
