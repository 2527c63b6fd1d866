package com.jallelor.sdk.floatflow

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Collects every value emitted on [flow] into a [FlowCollectorAdapter] bound to [session].
 */
internal class SharedFlowCollectJob(
    private val flow: MutableSharedFlow<Any?>,
    private val session: FaceFrameProcessor,
    private val collectPending: Boolean,
) {
    suspend fun collectFlow() {
        // Collecting a shared flow never completes normally, so this suspends until the calling
        // coroutine is cancelled.
        flow.collect(FlowCollectorAdapter(session, collectPending))
    }
}
