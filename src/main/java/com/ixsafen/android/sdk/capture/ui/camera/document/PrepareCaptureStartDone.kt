/*
 * Ignores the collector and the cause and passes true to imageProcessingFinished.b.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

private fun DocumentCaptureViewModel.prepareCaptureStartDone(collector: FlowCollector<Any>, cause: Throwable?) =
    imageProcessingFinished.b(true)
