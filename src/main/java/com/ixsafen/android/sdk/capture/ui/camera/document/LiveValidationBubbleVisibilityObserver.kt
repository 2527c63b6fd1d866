/*
 * Hands observation of the live validation bubble's visibility to the fragment, suspending while
 * that call runs.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class LiveValidationBubbleVisibilityObserver(
    private val fragment: DocumentCaptureFragment,
) {
    suspend fun observe() {
        fragment.observeLiveValidationBubbleVisibility()
    }
}
