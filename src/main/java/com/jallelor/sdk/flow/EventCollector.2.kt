/*
 * Turns each emitted capture frame into a frame progress event with its bytes, timestamp and
 * status, then sends that event to the controller.
 */
package com.jallelor.sdk.flow

import com.jallelor.sdk.events.FrameEvents
import com.jallelor.sdk.events.SdkEvent
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val controller:CaptureController):FlowCollector<Any>{
    override suspend fun emit(value: Any) {
        // A value that is not SdkEvent.CaptureFrame throws ClassCastException here.
        with(value as SdkEvent.CaptureFrame){ controller.sendEvent(
            FrameEvents.CaptureProgress.Frame(
                frameBytes(),
                timestamp(),
                status()
            )
        )
        }
    }

}
