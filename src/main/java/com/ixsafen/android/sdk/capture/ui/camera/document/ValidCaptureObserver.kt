/*
 * Attaches a ValidCaptureCollector to the view model's validCaptureFlow, and suspends until
 * collection ends.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class ValidCaptureObserver(private val fragment: DocumentCaptureFragment) {
    suspend fun observe() {
        fragment.viewModel.validCaptureFlow.collect(ValidCaptureCollector(fragment))
    }
}
