package com.jallelor.sdk.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the owner's source flow, handing each event together with the running scope to the owner.
 */
class CollectCoroutine(private val owner: FlowHost) {

    suspend fun start(scope: CoroutineScope) {
        // Suspends until the source flow completes; onEvent runs sequentially in the collector, so
        // a slow handler delays the next event.
        owner.sourceFlow().collect { owner.onEvent(scope, it) }
    }
}
