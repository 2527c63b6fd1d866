/*
 * Passes a finished download's value to the task's progress listener, if one is set.
 */
package com.ixrerex.core.network

class NotifyDoneProgress(
    private val task: DownloadTask,
    private val value: Any?
) {

    suspend fun run() {
        task.progressListener?.onProgressDone(value)
    }
}
