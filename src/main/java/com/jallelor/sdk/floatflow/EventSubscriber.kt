/*
 * Wraps each SensorData.Reading in StreamerAction.Frame2 and dispatches it to the streamer that
 * Transitions.streamer returns for the owner.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.cache.SensorData
import com.jallelor.sdk.events.StreamerAction

internal class EventSubscriber(
    private val owner: Transitions
) : (SensorData.Reading) -> Unit {

    fun handleEvent(event: SensorData.Reading) {
        Transitions.streamer(owner).dispatch(StreamerAction.Frame2(event))
    }

    override fun invoke(event: SensorData.Reading) = handleEvent(event)

}
