package com.jallelor.sdk.floatflow

import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.utils.ImageUtils

internal class CaptureStep(
    private val controller: CaptureController,
    private val source: CameraFrame,
) {

    // Turns the current camera frame into a bitmap and emits it, but only once an orientation is known.
    suspend fun runCaptureStep() {
        // A null orientation ends the step silently: no frame is read and nothing is emitted, so
        // the next call simply tries again.
        val orientation = controller.currentOrientation() ?: return
        val bitmap = ImageUtils.toBitmap(
            yuv = source.getFrame(),
            orientation = orientation,
        )

        // emit suspends until the shared flow's collectors or buffer accept the bitmap.
        controller.sharedFlow().emit(bitmap)
    }

}
