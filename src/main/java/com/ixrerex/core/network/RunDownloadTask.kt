/*
 * Starts the task's download and returns whatever download returns.
 */
package com.ixrerex.core.network

class RunDownloadTask(
    private val task: DownloadTask
) {

    suspend fun run() = task.download()
}
