package com.jallelor.sdk.floatflow

import com.jallelor.sdk.cameray.SessionConfig
import com.jallelor.sdk.events.floatflow.CameraEvent
import kotlinx.coroutines.CoroutineScope

// Coroutine body that publishes a camera event on the parent's event flow.
internal class CameraEventEmitter(
    private val parent: PreviewController,
    private val event: SessionConfig
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wraps the config fixed at construction in a new CameraEvent each time this body runs.
        parent.frameEvents.emit(CameraEvent(event))
    }
}
