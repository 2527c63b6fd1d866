/*
 * Calls the fragment's processing-finished handler once for each emission, suspending while
 * collecting.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal suspend fun collectImageProcessingFinished(fragment: DocumentCaptureFragment) {
    fragment.viewModel.imageProcessingFinished.collect { fragment.onImageProcessingFinished() }
}
