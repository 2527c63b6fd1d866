/*
 * Acts as a recording-start callback whose invocation performs no work.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.capture

internal object LivenessVideoRecordingStart : () -> Unit {

    override operator fun invoke() {
        // no-op
    }
}
