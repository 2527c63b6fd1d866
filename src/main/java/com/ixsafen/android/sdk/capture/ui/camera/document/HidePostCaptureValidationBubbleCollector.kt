/*
 * Hides the post-capture validation bubble on every emission by always passing false, just as
 * ApplyValidationsCollector does.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class HidePostCaptureValidationBubbleCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean
    ) {
        fragment.showPostCaptureValidationBubble(false)
    }
}
