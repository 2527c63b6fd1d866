package com.jallelor.sdk.flow

import android.graphics.Bitmap
import com.jallelor.sdk.events.FrameSink
import com.jallelor.sdk.utils.CallDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each incoming Bitmap as a BitmapFrame for the given host.
 */
class BitmapFrameCollector(private val scope: CoroutineScope, private val host: FlowHost) : FlowCollector<Bitmap> {

    override suspend fun emit(value: Bitmap) {
        // The result is not used here; the call is made for its side effects on the launching scope.
        CallDispatcher.dispatch(arrayOf<Any>(scope), -1701860660, 1701860660, System.currentTimeMillis().toInt()) as String
        // Runs only after the dispatch call returns; if its result is not a String, the cast
        // throws and this frame is never pushed.
        FlowHost.pushFrame(host, FrameSink.BitmapFrame(value))
    }
}
