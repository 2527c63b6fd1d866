/*
 * Sends each ErrorDescriptor emitted by the view model to the fragment, which shows it in the
 * validation bubble.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.errors.ErrorDescriptor

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorDescriptorCollector(private val fragment: DocumentCaptureFragment) :
    FlowCollector<ErrorDescriptor> {
    override suspend fun emit(
        errorDescriptor: ErrorDescriptor
    ) {
        // The descriptor is passed on unchanged, and each emission triggers its own call.
        fragment.showErrorInValidationBubble(errorDescriptor)
    }
}
