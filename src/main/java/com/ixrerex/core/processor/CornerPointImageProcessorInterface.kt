/*
 * Lets corner-aware processors accept the generic parameter object: the generic process call takes
 * corners from CornerPointParameters and delegates to the corner-based overload that implementers
 * provide.
 */
package com.ixrerex.core.processor

import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.data.document.CornerPoints

/**
 * Defines the required explicit overloaded [process] function considering passed [CornerPoints].
 */
internal interface CornerPointImageProcessorInterface : ImageProcessorInterface {

    override fun process(
        bitmap: Bitmap, extractionArea: Rect, metadata: Frame.Metadata, parameterInterface: ProcessorParameterInterface
    ): ProcessorState {
        // Any other parameter type, or null corners, yields a freshly built CornerPoints instead
        // of failing.
        val corners = (parameterInterface as? CornerPointParameters)?.corners ?: CornerPoints() // Fall back to default corner points.
        return process(
            bitmap, extractionArea, metadata, corners
        )
    }

    fun process(
        bitmap: Bitmap, extractionArea: Rect, metadata: Frame.Metadata, corners: CornerPoints = CornerPoints()
    ): ProcessorState

}
