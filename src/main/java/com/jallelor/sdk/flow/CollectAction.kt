/*
 * Turns one SDK event kind into at most one call on the flow host: resetting its state, pushing a
 * stage, finishing, or setting a level.
 */
package com.jallelor.sdk.flow

import com.jallelor.sdk.events.FrameEvents.State
import com.jallelor.sdk.events.SdkEvent

internal class CollectAction(private val event: SdkEvent.Kind, private val owner: FlowHost) {

    suspend fun execute() {
        when (event) {
            is SdkEvent.Kind.Begin -> owner.setState(State.Empty)
            is SdkEvent.Kind.Stopped -> owner.pushState(FlowHost.UiStage.GPA_SUPPLEMENTARY_FRAME)
            is SdkEvent.Kind.Finish -> owner.finish()
            is SdkEvent.Kind.Measurement -> event.value()?.let { owner.setState(State.Level(it.toFloat())) }
            else -> Unit
        }
    }
}
