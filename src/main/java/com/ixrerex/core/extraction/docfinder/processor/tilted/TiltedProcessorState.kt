package com.ixrerex.core.extraction.docfinder.processor.tilted

import com.ixrerex.core.processor.ProcessorState
import com.ixrerex.sdk.enums.IxrerexFlashState

/**
 * States specific to tilted capture, on top of the shared processor states.
 */
sealed interface TiltedProcessorState : ProcessorState {

    /**
     * The client is asked to tilt the document from the current angle to the target angle.
     */
    data class Tilt(val currentAngle: Int, val targetAngle: Int): TiltedProcessorState

    /**
     * no further params required for reference corners.
     */
    data object ReferenceCorners : TiltedProcessorState

    /**
     * client is asked to change the flash state.
     */
    data class Flash(val requestedState: IxrerexFlashState) : TiltedProcessorState

}
