/*
 * Passes each CameraState a flow emits to the fragment's changeCameraState, one at a time and in
 * emission order.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.FlowCollector

internal class CameraStateCollector(
    private val fragment: DocumentCaptureFragment,
) : FlowCollector<CameraState> {
    override suspend fun emit(value: CameraState) {
        fragment.changeCameraState(value)
    }
}
