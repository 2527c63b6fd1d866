/*
 * Runs as a coroutine body: each call asks the owning controller's provider for its shared event
 * flow and emits one started event to it.
 */
package com.jallelor.sdk.controller

import com.jallelor.sdk.events.SdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

// Emits the started event on the controller's event flow.
internal class FlowEmitCoroutine(private val owner: Controller2) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val holder = owner.getControllerApiProvider()
        val flow: MutableSharedFlow<SdkEvent> = holder.getFlow()
        // Depending on the flow's buffer settings, this can suspend until slow subscribers have
        // room.
        flow.emit(SdkEvent.Started)
    }
}
