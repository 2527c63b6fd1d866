package com.jallelor.sdk.flow

import kotlinx.coroutines.CoroutineScope

// Collects the host's frame flow with a collector bound to this scope.
internal suspend fun CoroutineScope.collectFlow(host: FlowHost) {
   // Suspends until the frame flow completes or this scope is cancelled.
   host.frameFlow().collect(BitmapFrameCollector(this, host))
}
