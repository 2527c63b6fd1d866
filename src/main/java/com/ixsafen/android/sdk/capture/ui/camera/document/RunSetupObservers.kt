/*
 * A suspend entry point that delegates directly to the fragment's observer setup.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal suspend fun runSetupObservers(fragment: DocumentCaptureFragment) {
    fragment.setupObservers()
}
