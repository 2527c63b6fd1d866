/*
 * Guides the user through a batch of tilted document captures, one frame per call, and returns the
 * next instruction as a ProcessorState. Valid, centered corners first fix a reference aspect
 * ratio. The tilt calculator then measures each frame's angle against that ratio and compares it
 * with the current image's tilt range. The result is a Tilt hint, a hold-still phase, a capture or
 * a skip. A TakePicture or Skip advances the base class's image list on the next call. Images
 * needing flash get Flash requests around them, and the batch ends with Finished tagged by
 * BATCH_ID.
 */
package com.ixrerex.core.extraction.docfinder.processor.tilted

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageMetadata
import com.ixrerex.core.data.document.CornerPoints
import com.ixrerex.core.extraction.docfinder.calculator.DocumentTiltCalculator
import com.ixrerex.core.extraction.docfinder.calculator.DocumentTiltCalculatorInterface
import com.ixrerex.core.extraction.docfinder.calculator.TiltDirection
import com.ixrerex.core.models.TiltRange
import com.ixrerex.core.processor.CornerPointImageProcessorInterface
import com.ixrerex.core.processor.MultiImageProcessorBase
import com.ixrerex.core.processor.ProcessorImage
import com.ixrerex.core.processor.ProcessorState
import com.ixrerex.core.processor.alignment.AlignmentConfig
import com.ixrerex.core.processor.alignment.AlignmentProcessorInterface
import com.ixrerex.core.processor.alignment.AlignmentProcessorState
import com.ixrerex.core.processor.tilted.TiltedProcessorConfig
import com.ixrerex.sdk.enums.IxrerexFlashState

class TiltedImageProcessor(
    config: TiltedProcessorConfig,
    val alignmentConfig: AlignmentConfig,
    private val tiltCalculator: DocumentTiltCalculatorInterface = DocumentTiltCalculator(),
) :
    AlignmentProcessorInterface,
    CornerPointImageProcessorInterface,
    MultiImageProcessorBase<TiltedProcessorConfig, ProcessorImage.TiltedImage>(config) {

    companion object {
        const val BATCH_ID = "TILT"
    }

    /**
     * Aspect ratio of the document seen straight on, used as the reference for every tilt
     * measurement. It stays null until recorded and is cleared on reset, so each session records
     * it again.
     */
    private var referenceAspectRatio: Float? = null
    override fun reset() {
        super.reset()
        referenceAspectRatio = null
    }

    override fun checkRequirements(cameraSettings: CameraSettings): Boolean {
        // this processor has no camera requirements
        return true
    }

    override fun process(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        corners: CornerPoints
    ): ProcessorState {
        val result: ProcessorState

        // After a capture or skip, this call either ends the batch or advances to the next image.
        // If the last image used flash, Flash(OFF) is sent first, and the Finished then comes from
        // the flash check below.
        if (currentState is ProcessorState.TakePicture || currentState is ProcessorState.Skip) {
            val next = when {
                currentImage.flash && nextImage == null -> {
                    TiltedProcessorState.Flash(IxrerexFlashState.OFF)
                }
                nextImage == null -> ProcessorState.Finished(BATCH_ID)
                else -> null
            }
            if (next != null) {
                currentState = next
                return next
            }
            moveToNextImage()
        }

        // A Flash state from the previous call either completes the batch, when it was the off
        // request for the last image, or clears imageStarted so this frame goes on to measure the
        // tilt.
        val currentFlashState = currentState as? TiltedProcessorState.Flash
        if (currentFlashState != null) {
            if (!imageStarted && nextImage == null && currentFlashState.requestedState == IxrerexFlashState.OFF) {
                // last image is done, set this explicitly
                val stateResult = ProcessorState.Finished(BATCH_ID)
                currentState = stateResult
                return stateResult
            } else {
                imageStarted = false
            }
        }
        // validate corners or display hint
        if (!corners.isValid) {
            // Losing the corners restarts the hold-still timer, so a hold never spans frames
            // without a detected document.
            resetHoldStillTimestamp()
            currentState = AlignmentProcessorState.CenterId
            return AlignmentProcessorState.CenterId
        }

        // The call after ReferenceCorners was returned records this frame's aspect ratio, and
        // skips the centering check for that frame only.
        if (currentState is TiltedProcessorState.ReferenceCorners) {
            referenceAspectRatio = corners.aspectRatio
        } else {
            // validate if the document is placed in the center of the preview to
            // get valid results
            when (val documentPositionState = checkDocumentPosition(
                alignmentConfig,
                corners,
                extractionArea,
                metadata.isPortrait
            )) {
                is AlignmentProcessorState.Valid -> {}
                else -> {
                    resetHoldStillTimestamp()
                    currentState = documentPositionState
                    return documentPositionState
                }
            }
        }

        // obtain reference document aspect ratio
        if (referenceAspectRatio == null) {
            // The first valid, centered frame only announces ReferenceCorners; the ratio itself is
            // read on the next call.
            result = TiltedProcessorState.ReferenceCorners
            currentState = result
            return result
        } else if (imageStarted) {
            // early return to keep calling flash until it's on output state
            val flashState = TiltedProcessorState.Flash(when {
                // While an image has started, its flash request is sent before any tilt is
                // measured.
                currentImage.flash -> IxrerexFlashState.ON
                else -> IxrerexFlashState.OFF
            })
            currentState = flashState
            return flashState
        } else {
            val tilt = tiltCalculator.calculateTilt(
                documentCorners = corners,
                referenceAspectRatio = referenceAspectRatio ?: run {
                    currentState = AlignmentProcessorState.Invalid
                    return AlignmentProcessorState.Invalid
                }
            )

            // Tilting the wrong way is reported as a negative angle. Example: a DOWN tilt of 15
            // toward a first target range of 10..30 yields Tilt(-15, 20).
            if (tilt.verticalDirection == TiltDirection.DOWN) {
                // if tilt is the inverse direction, reset hold still counter
                // and send new tilt state
                resetHoldStillTimestamp()

                // negate tilt angle for upside down tilt
                val angle = -tilt.angle
                // The target is the median of the first remaining image that needs hold still, or
                // of the first image when none does.
                val targetAngle = (nextImages.firstOrNull { it.holdStillTime != 0L } ?: images.first())
                    .tiltRange.asRange().median
                result = TiltedProcessorState.Tilt(
                    currentAngle = angle,
                    targetAngle = targetAngle,
                )
            } else if (tilt.angle in currentImage.tiltRange.asRange()
            ) {
                // tilt is in the angle range, check if hold still is needed
                var hsResult: ProcessorState? = null
                // Zero means no hold still is required, and the frame is captured at once.
                val holdStill = currentImage.holdStillTime

                if (holdStill != 0L) {
                    if (currentState is ProcessorState.HoldStill && tilt.angle in currentImage.tiltRange.asRange()) {

                        if (shouldHoldStill(timeInMillis = holdStill)) {
                            hsResult = ProcessorState.HoldStill(holdStill)
                        }
                    } else if (currentImage.tiltRange.asRange().median - 1 <= tilt.angle
                        && currentImage.tiltRange.asRange().median + 1 >= tilt.angle
                        && shouldHoldStill(timeInMillis = holdStill)
                    ) {
                        // This is reached when the angle is within 1 of the range median, e.g. 29
                        // to 31 for 20..40. Further away, the user is steered toward the median,
                        // e.g. angle 25 gives Tilt(25, 30).
                        hsResult = ProcessorState.HoldStill(holdStill)
                    } else {
                        resetHoldStillTimestamp()
                        hsResult = TiltedProcessorState.Tilt(
                            currentAngle = tilt.angle,
                            targetAngle = currentImage.tiltRange.asRange().median
                        )
                    }

                }
                // hsResult stays null only when the previous state was HoldStill and
                // shouldHoldStill now returns false, which falls through to the capture.
                if (hsResult != null) {
                    currentState = hsResult
                    return hsResult
                }
                // no hold still needed so capture here directly
                result = ProcessorState.TakePicture(
                    batchId = BATCH_ID,
                    metadata = ImageMetadata.Tilted(tilt.angle, metadata.isFlashOn)
                )
            } else {
                // tilt is beyond the current image range: skip to the next image if there is one
                if (currentImage.holdStillTime == 0L
                    && tilt.angle > currentImage.tiltRange.maxAngle
                    && nextImage != null
                ) {
                    val stateResult = ProcessorState.Skip
                    currentState = stateResult
                    return stateResult
                } else {
                    resetHoldStillTimestamp()
                    val angle = tilt.angle
                    val targetAngle = (nextImages.firstOrNull { it.holdStillTime != 0L } ?: images.first())
                        .tiltRange.asRange().median
                    result = TiltedProcessorState.Tilt(
                        currentAngle = angle,
                        targetAngle = targetAngle,
                    )
                }
            }
        }
        currentState = result
        return result
    }

}

/**
 * Both ends are inclusive, so an angle equal to minAngle or maxAngle counts as in range.
 */
private fun TiltRange.asRange() = minAngle..maxAngle

/**
 * Integer division truncates toward zero: 10..25 gives 17, and -5..0 gives -2.
 */
private val IntRange.median: Int
    get() = ((start + endInclusive) / 2)
