/*
 * Runs the task's execute step and discards whatever it returns.
 */
package com.ixrerex.core.network

class ExecuteDownloadTask(
    private val task: DownloadTask
) {

    suspend fun run() {
        task.execute()
    }
}
