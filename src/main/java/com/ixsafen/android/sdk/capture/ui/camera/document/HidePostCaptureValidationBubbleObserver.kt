/*
 * Attaches a HidePostCaptureValidationBubbleCollector to the view model's matching flow, and
 * suspends while collection runs.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class HidePostCaptureValidationBubbleObserver(private val fragment: DocumentCaptureFragment) {
    suspend fun observe() {
        fragment.viewModel.hidePostCaptureValidationBubbleFlow.collect(HidePostCaptureValidationBubbleCollector(fragment))
    }
}
