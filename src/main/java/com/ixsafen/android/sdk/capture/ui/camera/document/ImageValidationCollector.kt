/*
 * Sends each IxsafenImage a flow emits to the fragment's applyValidations; the upstream flow stays
 * suspended until each call returns.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.camera.IxsafenImage

import kotlinx.coroutines.flow.FlowCollector

internal class ImageValidationCollector(
    private val fragment: DocumentCaptureFragment,
) : FlowCollector<IxsafenImage> {
    override suspend fun emit(value: IxsafenImage) {
        fragment.applyValidations(value)
    }
}
