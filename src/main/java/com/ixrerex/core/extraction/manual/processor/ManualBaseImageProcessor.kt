/*
 * Runs a manual capture as a small state machine over incoming frames. A frame flagged takeImage
 * moves the state to TakePicture, and the next frame processed after that moves it to Finished.
 * The frame contents are not read, and the processor declares that it needs UHD images.
 */
package com.ixrerex.core.extraction.manual.processor

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.processor.ProcessorImage
import com.ixrerex.core.processor.ProcessorParameterInterface
import com.ixrerex.core.processor.ProcessorState
import com.ixrerex.core.processor.SingleImageProcessorBase
import com.ixrerex.core.processor.base.BaseProcessorConfig
import ixrerex.core.UhdImageProcessor

internal class ManualBaseImageProcessor(config: BaseProcessorConfig) : SingleImageProcessorBase<BaseProcessorConfig, ProcessorImage.BaseImage>(config), UhdImageProcessor {

    override val uhdImageRequired = true

    override fun process(bitmap: Bitmap, extractionArea: Rect, metadata: Frame.Metadata, takeImage: Boolean): ProcessorState {
        when(currentState) {
            is ProcessorState.TakePicture -> currentState = ProcessorState.Finished()
            else ->
                if(takeImage)
                    // Frames without takeImage leave the state unchanged, so the processor keeps
                    // waiting.
                    currentState = ProcessorState.TakePicture()
        }

        return currentState
    }

}
