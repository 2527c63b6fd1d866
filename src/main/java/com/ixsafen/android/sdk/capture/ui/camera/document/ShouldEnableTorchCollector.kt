/*
 * Passes each Boolean from the view model's torch flow directly to the fragment's enableTorch, so
 * the latest emission sets the torch request.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class ShouldEnableTorchCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean
    ) {
        fragment.enableTorch(value)
    }
}
