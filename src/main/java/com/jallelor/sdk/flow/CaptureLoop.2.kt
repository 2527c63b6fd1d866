package com.jallelor.sdk.flow

import kotlinx.coroutines.CoroutineScope

/** Collects [FlowHost.frames] of the host with a collector bound to that host. */
internal class CaptureLoop(private val host: FlowHost) {

    suspend fun CoroutineScope.collectFrames() {
        // Suspends until the host's frame flow completes, handing each frame to a collector bound
        // to the same host.
        FlowHost.frames(host).collect(HostFrameCollector(host))
    }
}
