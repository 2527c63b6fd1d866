/*
 * Turns the comparison of document corners against the extraction area into an alignment state,
 * applying the margins from AlignmentConfig.
 */
package com.ixrerex.core.processor.alignment

import android.graphics.Rect
import com.ixrerex.core.data.document.CornerPoints
import com.ixrerex.core.processor.CornerPointImageProcessorInterface

interface AlignmentProcessorInterface : CornerPointImageProcessorInterface {
    fun checkDocumentPosition(config: AlignmentConfig, corners: CornerPoints, extractionArea: Rect, isPortrait: Boolean): AlignmentProcessorState {
        // Only -1 and 1 are treated as misplacement, so 0 or any other result yields Valid.
        return when (corners.compareCornersRelativeToPreview(isPortrait, extractionArea, config.horizontalMargin, config.verticalMargin)) {
            -1 -> AlignmentProcessorState.MoveCloser
            1 -> AlignmentProcessorState.TooClose
            else -> AlignmentProcessorState.Valid
        }
    }

}
