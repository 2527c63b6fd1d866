/*
 * Emits false into the shared flow obtained from the given activity.
 */
package com.jallelor.sdk.flow2

internal class FlowEmitCoroutine(
    private val activity: HostActivity
) {
    suspend fun runEmit() {
        HostActivity.sharedFlow(activity).emit(false)
    }
}
