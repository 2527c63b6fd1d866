package com.jallelor.sdk.flow

import com.jallelor.sdk.events.SdkEvent

/**
 * Single statement: `eventFlow.emit(SdkEvent.Event.COUNTDOWN_COMPLETE)`
 *
 * Must be called from a coroutine context (launch, or another suspend function).
 */
class EmitCountdownCoroutine(private val owner: FlowHost) {
    /**
     * Suspends until the event flow accepts the value, so a full buffer can delay the caller.
     */
    suspend fun emit() {
        owner.eventFlow().emit(SdkEvent.Event.COUNTDOWN_COMPLETE)
    }
}
