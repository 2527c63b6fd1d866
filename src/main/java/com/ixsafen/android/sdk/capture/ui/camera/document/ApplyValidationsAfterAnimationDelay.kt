/*
 * After waiting out the animation delay, hides the video recording info and routes the captured
 * image either to validation or to proof-of-address completion.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.delay

private suspend fun DocumentCaptureViewModel.applyValidationsAfterAnimationDelay(animationDelayMs: Long) {
    delay(animationDelayMs)
    _showVideoRecordingInfo.value = DocumentCaptureViewModel.VideoRecordingEvent(false)
    // Stops here without further work when no image has been captured.
    val capturedImage = capturedImage ?: return
    if (!isProofOfAddress) {
        applyValidationsFlow.b(capturedImage)
    } else {
        onCaptureForProofOfAddressDone(capturedImage)
    }
}
