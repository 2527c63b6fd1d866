/*
 * Times a document video recording: waits via delayUntil with the timeout and validity check, then
 * runs for the video length, possibly turning the torch on partway. Every exit, including an r1_2
 * failure or cancellation, ends in stopDocumentRecording.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import timber.log.Timber
import com.ixsafen.android.sdk.capture.utils.delayUntil
import iq0.r1_2
import kotlinx.coroutines.delay

private suspend fun DocumentCaptureViewModel.startDocumentVideoRecordingTimer(
    recordingTimeoutMs: Long,
    torchTurnOnTimeMs: Long,
    videoLengthMs: Long,
    hasValidRecording: () -> Boolean,
) {
    try {
        try {
            delayUntil(recordingTimeoutMs, hasValidRecording)
            when {
                // The torch is enabled only when its time is positive and below the video length;
                // for example, 500 and 3000 wait 500 ms, enable it, then wait 2500 ms, so the
                // total stays 3000.
                torchTurnOnTimeMs in 1..<videoLengthMs -> {
                    delay(torchTurnOnTimeMs)
                    _shouldEnableTorch.value = true
                    delay(videoLengthMs - torchTurnOnTimeMs)
                }
                else -> delay(videoLengthMs)
            }
        } catch (e: r1_2) {
            onErrorVideoTaking()
            Timber.e(e, "startDocumentVideoRecordingTimer failed")
        }
    } finally {
        stopDocumentRecording()
    }
}
