/*
 * Hands an exception to the task's progress listener, and does nothing when none is set.
 */
package com.ixrerex.core.network

class NotifyExceptionProgress(
    private val task: DownloadTask,
    private val exception: Exception
) {

    suspend fun run() {
        task.progressListener?.onProgressException(exception)
    }
}
