/*
 * Collects the overlay-hide stream into a fragment-bound collector and never returns normally,
 * ending only by cancellation or an exception.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class OverlayVisibilityObserver(private val fragment: DocumentCaptureFragment) {

    suspend fun observe(): Nothing =
        fragment.viewModel.shouldHideOverlay.collect(OverlayVisibilityCollector(fragment))
}
