/*
 * Handles each valid-capture event from the view model by branching on its isValid flag to update
 * the fragment.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class ValidCaptureCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<DocumentCaptureViewModel.ValidCaptureEvent> {
    override suspend fun emit(value: DocumentCaptureViewModel.ValidCaptureEvent) {
        // A valid capture calls setConfirmationButtons(false), and an invalid one calls
        // onCaptureDiscarded, so each event leads to exactly one fragment call.
        if (value.isValid) {
            fragment.setConfirmationButtons(false)
        } else {
            fragment.onCaptureDiscarded()
        }
    }
}
