package com.ixsafen.android.sdk.capture.ui.camera.document

internal class CameraStateObserver(
    private val fragment: DocumentCaptureFragment,
) {
    /**
     * Suspends the caller until collection ends, so launch it in a scope tied to the fragment's
     * lifecycle.
     */
    suspend fun observe() {
        // A shared flow never completes, so this suspends until the coroutine is cancelled
        fragment.viewModel.cameraState.collect(CameraStateCollector(fragment))
    }
}
