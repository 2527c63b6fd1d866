/*
 * Hides the fragment's document overlay on every emission, whatever Boolean value it carries.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class HideDocumentOverlayCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean
    ) {
        fragment.hideDocumentOverlay()
    }
}
