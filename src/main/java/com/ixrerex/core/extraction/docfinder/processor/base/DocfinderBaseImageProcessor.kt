/*
 * Decides, frame by frame, whether detected document corners are good enough to capture, storing
 * each returned guidance state in currentState. Checks run in a fixed order: corner validity,
 * position in the extraction area, edge length, angle and horizontal checks, then movement since
 * previousCorners. A steady document goes through HoldStill to TakePicture, and the call after
 * TakePicture returns Finished.
 */
package com.ixrerex.core.extraction.docfinder.processor.base

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.data.document.CornerPoints
import com.ixrerex.core.processor.ProcessorImage
import com.ixrerex.core.processor.ProcessorState
import com.ixrerex.core.processor.SingleImageProcessorBase
import com.ixrerex.core.processor.alignment.AlignmentConfig
import com.ixrerex.core.processor.alignment.AlignmentProcessorInterface
import com.ixrerex.core.processor.alignment.AlignmentProcessorState
import com.ixrerex.core.processor.base.BaseProcessorConfig

class DocfinderBaseImageProcessor(
    config: BaseProcessorConfig,
    val alignmentConfig: AlignmentConfig
) : SingleImageProcessorBase<BaseProcessorConfig, ProcessorImage.BaseImage>(config),
    AlignmentProcessorInterface {
    override val uhdImageRequired = true
    var previousCorners: CornerPoints = CornerPoints()

    override fun process(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        corners: CornerPoints
    ): ProcessorState {
        // TakePicture is returned only once, and the following call ends the sequence whatever the
        // new frame holds.
        if (currentState is ProcessorState.TakePicture) {
            currentState = ProcessorState.Finished()
            return currentState
        }
        // This is set inside also so that the second branch can return the position result, and it
        // is read only after that assignment.
        lateinit var positionState: AlignmentProcessorState
        return when {
            // Clearing previousCorners makes the next valid frame compare against empty corners.
            corners.isValid().not() -> {
                previousCorners = CornerPoints()
                resetHoldStillTimestamp()
                currentState = AlignmentProcessorState.CenterId
                currentState
            }
            checkDocumentPosition(
                alignmentConfig,
                corners,
                extractionArea,
                metadata.isPortrait
            ).also { positionState = it } !is AlignmentProcessorState.Valid -> {
                previousCorners = corners
                resetHoldStillTimestamp()
                currentState = positionState
                currentState
            }
            corners.checkEdgeLength() && corners.checkInsideAngles() && corners.checkHorizontal() -> {
                when {
                    // Corners moved too far since the previous frame
                    corners.topEdge * 0.1F <= previousCorners.averageDistance(corners) -> {
                        // With a top edge of 200, an average shift of 20 or more counts as
                        // movement and restarts the hold-still wait.
                        previousCorners = corners
                        resetHoldStillTimestamp()
                        currentState = AlignmentProcessorState.Invalid
                        currentState
                    }
                    // previousCorners is not updated here or below, so movement is measured
                    // against the corners stored when the wait last restarted.
                    shouldHoldStill(image.holdStillTime) -> {
                        currentState = ProcessorState.HoldStill(image.holdStillTime)
                        currentState
                    }
                    else -> {
                        currentState = ProcessorState.TakePicture()
                        currentState
                    }
                }
            }
            else -> {
                // Reached when the edge length, inside angle or horizontal check fails.
                previousCorners = corners
                resetHoldStillTimestamp()
                currentState = AlignmentProcessorState.HoldStraight
                currentState
            }
        }
    }
}
