/*
 * Pauses 500 ms between liveness challenges, then asks the view model to issue the next one.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.capture

import kotlinx.coroutines.delay

internal class LivenessNextChallengeIssuer(private val fragment: LivenessCaptureFragment) {

    suspend fun issueAfterDelay() {
        // Cancellation during this pause means no challenge is issued.
        delay(TIME_BETWEEN_CHALLENGES_MS)
        fragment.viewModel.issueNextChallenge()
    }

    internal companion object {
        private const val TIME_BETWEEN_CHALLENGES_MS = 500L
    }
}
