/*
 * Handles capture events from a flow: for each non-null one, the controller is first told capture
 * started, then a FrameProcessor built for that event is passed on.
 */
package com.jallelor.sdk.flow

import com.jallelor.sdk.events.FrameEvents
import com.jallelor.sdk.events.SdkEvent
import com.jallelor.sdk.utils.CallDispatcher
import iq0.g
import iq0.p0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CaptureCollector(private val scope:CoroutineScope,private val controller: CaptureController):FlowCollector<Any?>{

    /**
     * Null passes the safe cast and does nothing, but a non-null value of another type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
               (value as SdkEvent.Capture?)?.let {
                // The returned string is not used
                CallDispatcher.dispatchString(scope)
                controller.sendEvent( FrameEvents.CaptureProgress.Started)
                g(p0_2.c(), FrameProcessor(controller,it))

            }
    }
}
