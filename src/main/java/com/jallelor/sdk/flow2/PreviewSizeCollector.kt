/*
 * Collects camera preview sizes from a flow and passes each one to the host activity's preview
 * handler.
 */
package com.jallelor.sdk.flow2

import android.util.Size
import com.jallelor.sdk.utils.CallDispatcher
import iq0.p0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class PreviewSizeCollector(
    private val coroutineScope: CoroutineScope,
    private val hostActivity: HostActivity
) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        // Tag and message are built but not logged.
        CallDispatcher.logTag(coroutineScope)
        "Camera previewSize received $value"
        CallDispatcher.logTag(coroutineScope)
        // The handler runs in the context from p0_2.c(); emit suspends until it returns.
        withContext(p0_2.c()) {
            HostActivity.previewHandler(hostActivity).onPreviewSize(value)
        }
    }
}
