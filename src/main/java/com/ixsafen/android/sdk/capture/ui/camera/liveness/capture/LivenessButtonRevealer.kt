/*
 * Waits delayTime milliseconds, then asks the fragment to show the liveness control button.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.capture

import kotlinx.coroutines.delay

internal class LivenessButtonRevealer(
    private val delayTime: Long,
    private val fragment: LivenessCaptureFragment,
) {

    suspend fun reveal() {
        // Cancelling the coroutine during this delay skips the reveal.
        delay(delayTime)
        fragment.showLivenessControlButtonWithAccessibilityEvent()
    }
}
