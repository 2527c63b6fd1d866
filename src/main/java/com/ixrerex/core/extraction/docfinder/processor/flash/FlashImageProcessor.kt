/*
 * Drives a flash-assisted capture one preview frame at a time: each call reads the state it
 * returned last time and whether the frame reports the flash on, then returns the next step. Once
 * the image has started, it asks for the flash on. It captures only when the frame shows the flash
 * lit, and retries a limited number of times before skipping. After a capture it asks for the
 * flash off. It keeps processing through the cool-down, and reports finished once the flash is
 * reported off.
 */
package com.ixrerex.core.extraction.docfinder.processor.flash

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.data.document.CornerPoints
import com.ixrerex.core.processor.CornerPointImageProcessorInterface
import com.ixrerex.core.processor.ProcessorImage
import com.ixrerex.core.processor.ProcessorState
import com.ixrerex.core.processor.SingleImageProcessorBase
import com.ixrerex.core.processor.flash.FlashProcessorConfig
import com.ixrerex.sdk.enums.IxrerexFlashState

/**
 * The [FlashImageProcessor] handles all steps of the final guided flash extraction.
 * It is checking for flash availability and the current preview frame to decide
 * which guidance or capture step to deliver.
 */
class FlashImageProcessor(config: FlashProcessorConfig) :
    CornerPointImageProcessorInterface,
    SingleImageProcessorBase<FlashProcessorConfig, ProcessorImage.FlashImage>(config) {

    /**
     * Remaining attempts when the flash is not reported on at capture time. It is restored to 3 by
     * reset and after each successful capture. With 3, three unlit frames each retry and the
     * fourth yields Skip.
     */
    private var flashRetries = 3
    override fun reset() {
        super.reset()
        flashRetries = 3
    }

    /**
     * Only cameras whose capabilities report a flash meet this processor's requirements.
     */
    override fun checkRequirements(cameraSettings: CameraSettings): Boolean {
        return cameraSettings.capabilities.hasFlash
    }

    override fun process(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        corners: CornerPoints
    ): ProcessorState {

        val result = when {
            // This is checked first so the frame right after a capture always starts the cool-down
            // and requests the flash off, whatever imageStarted is.
            currentState is ProcessorState.TakePicture -> {
                startCoolDown()
                FlashProcessorState.Flash(IxrerexFlashState.OFF)
            }
            !imageStarted
                    && (shouldCoolDown(config.coolDownTime)
                    || metadata.isFlashOn) -> ProcessorState.Processing
            !imageStarted && !metadata.isFlashOn -> ProcessorState.Finished()
            imageStarted
                    && shouldStart() -> {
                FlashProcessorState.Flash(IxrerexFlashState.ON)
            }
            imageStarted && shouldTakePicture() -> {
                if (metadata.isFlashOn) {
                    // Clearing imageStarted sends the following frames to the cool-down and finish
                    // branches.
                    imageStarted = false
                    flashRetries = 3
                    ProcessorState.TakePicture()
                } else if (flashRetries > 0) {
                    flashRetries--
                    resetStart()
                    shouldStart()
                    ProcessorState.Processing
                } else {
                    ProcessorState.Skip
                }
            }
            else -> ProcessorState.Processing
        }

        // The stored result is what the next call inspects, as the TakePicture branch does.
        currentState = result
        return result
    }
}
