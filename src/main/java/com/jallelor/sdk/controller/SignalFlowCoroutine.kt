/*
 * Serves as a coroutine body: each call gets the shared event flow from the owning controller's
 * provider and emits one stopped event on it.
 */
package com.jallelor.sdk.controller

import com.jallelor.sdk.events.SdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

// Emits the stopped event on the controller's event flow.
internal class SignalFlowCoroutine(private val owner: Controller2) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val holder = owner.getControllerApiProvider()
        val flow: MutableSharedFlow<SdkEvent> = holder.getFlow()
        // With no subscribers, the event is lost unless the flow keeps a replay cache.
        flow.emit(SdkEvent.Stopped)
    }
}
