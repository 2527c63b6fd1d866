/*
 * Works as a flow completion or error handler: ignores both arguments and emits NoRectDetected to
 * the accessible capture rectangle stream.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun DocumentCaptureViewModel.emitNoRectDetected(collector: FlowCollector<Any>, cause: Throwable?) =
    accessibleCaptureRectangleDetection.emit(RectDetectionResult.NoRectDetected)
