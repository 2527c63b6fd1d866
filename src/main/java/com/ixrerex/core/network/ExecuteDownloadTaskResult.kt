/*
 * Runs the task's execute step and returns its nullable result unchanged.
 */
package com.ixrerex.core.network

class ExecuteDownloadTaskResult(
    private val task: DownloadTask
) {

    suspend fun run(): Any? = task.execute()
}
