/*
 * Passes the progress value fixed at construction to the host's applyProgress when invoked.
 */
package com.jallelor.sdk.flow2

import kotlinx.coroutines.CoroutineScope

internal class ProgressUpdater(private val host: HostActivity, private val progress: Float) {
    /**
     * Callable only where both this updater and a CoroutineScope are receivers.
     */
    suspend operator fun CoroutineScope.invoke() {
        host.applyProgress(progress)
    }
}
