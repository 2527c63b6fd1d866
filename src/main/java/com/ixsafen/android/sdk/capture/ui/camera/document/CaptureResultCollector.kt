/*
 * Passes each document capture result from the view model to the fragment's processCaptureResult,
 * one at a time and in the order they were emitted.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class CaptureResultCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<DocumentCaptureScreen.DocumentCaptureResult> {
    override suspend fun emit(result: DocumentCaptureScreen.DocumentCaptureResult) {
        fragment.processCaptureResult(result)
    }
}
