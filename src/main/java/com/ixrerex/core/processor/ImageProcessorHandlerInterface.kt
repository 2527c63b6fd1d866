package com.ixrerex.core.processor

import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame

/**
 * Defines crucial methods to interact with a [ProcessorQueueInterface] from outside.
 */
interface ImageProcessorHandlerInterface {

    /**
     * Processes a given [bitmap] with current [extractionArea] and [parameterInterface]
     * - [handleState] needs to be implemented to handle the resulting [ProcessorState]
     */
    suspend fun doProcess(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        parameterInterface: ProcessorParameterInterface,
        handleState: suspend (ProcessorState, ImageProcessorInterface, Boolean) -> Unit
    )

    /**
     * Moves on to the next processor in the queue and returns true if no processor is left
     * (all processors are done).
     */
    suspend fun finishCurrentProcessor(): Boolean

    /**
     * [ImageProcessorInterface] which is up for processing next
     */
    val currentProcessor: ImageProcessorInterface?

    /**
     * Flag indicating if all processors are done processing in the current session
     */
    val processingDone: Boolean

    /**
     * Initializes an [ImageProcessorInterface]  from the available ixrerex processor factory implementation
     */
    fun initProcessorWithConfig(processorConfig: ImageProcessorConfig<*>)

    /**
     * Clears all registered processors
     */
    fun reset()

    /**
     * Resets current processors state
     */
    fun resetCurrentProcessor()

    /**
     * Selects the next image processor from registered processors whose requirements are met
     * and returns true if one is available
     */
    suspend fun selectNextProcessor(cameraSettings: CameraSettings, skipClassifier: (String) -> Unit): Boolean
}
