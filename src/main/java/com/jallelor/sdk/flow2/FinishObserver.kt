/*
 * Feeds the host's finish flow into a StateEmitter bound to that host.
 */
package com.jallelor.sdk.flow2

import kotlinx.coroutines.CoroutineScope

class FinishObserver(
        private val host: HostActivity
) {
    suspend fun CoroutineScope.observe() = with(host.sendCommands().finishFlow) {
        // Each observe call makes a new StateEmitter.
        collect(StateEmitter(host))
    }
}
