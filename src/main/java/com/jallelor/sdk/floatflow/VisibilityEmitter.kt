package com.jallelor.sdk.floatflow

import com.jallelor.sdk.events.floatflow.VisibilityEvent
import kotlinx.coroutines.CoroutineScope

// Coroutine body that publishes the current visibility on the parent's event flow.
internal class VisibilityEmitter(
    private val parent: PreviewController,
    private val visible: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sends the value fixed at construction, even if visibility has changed before this
        // coroutine runs.
        parent.frameEvents.emit(VisibilityEvent(visible))
    }
}
