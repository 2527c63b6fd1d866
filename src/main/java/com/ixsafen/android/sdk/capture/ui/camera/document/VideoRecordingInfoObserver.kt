/*
 * Hands observation of video recording info to the fragment, suspending until that call returns.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class VideoRecordingInfoObserver(
    private val fragment: DocumentCaptureFragment,
) {
    suspend fun observe() {
        fragment.observeVideoRecordingInfo()
    }
}
