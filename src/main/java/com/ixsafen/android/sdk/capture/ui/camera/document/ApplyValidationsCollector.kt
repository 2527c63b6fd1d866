/*
 * Reacts to every value on the apply-validations flow by hiding the fragment's post-capture
 * validation bubble.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class ApplyValidationsCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean
    ) {
        // Both true and false reach this line, so every emission hides the bubble.
        fragment.showPostCaptureValidationBubble(false)
    }
}
