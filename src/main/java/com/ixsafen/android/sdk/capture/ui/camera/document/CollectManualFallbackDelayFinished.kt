/*
 * Forwards each manual fallback delay emission to the fragment's handler, suspending while the
 * flow is collected.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal suspend fun collectManualFallbackDelayFinished(fragment: DocumentCaptureFragment) {
    fragment.viewModel.manualFallbackDelayFinished.collect {
        fragment.onManualFallbackDelayFinished()
    }
}
