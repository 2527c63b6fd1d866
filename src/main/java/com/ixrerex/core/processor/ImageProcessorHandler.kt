/*
 * Drives a queue of image processors one at a time: the factory turns configs into queued
 * processors, selectNextProcessor drops head processors whose camera requirements fail, and
 * doProcess runs the head processor on a frame and hands the result to a caller callback. Configs
 * with no processor wait until the next selection to have their classifiers reported as skipped. A
 * failing callback makes the next doProcess replay the stored state rather than process a new
 * frame.
 */
package com.ixrerex.core.processor

import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log
import com.ixrerex.core.processor.queue.ProcessorQueueInterface

internal class ImageProcessorHandler(
    private val processors: ProcessorQueueInterface,
    private val processorFactory: ImageProcessorFactoryInterface
) : ImageProcessorHandlerInterface {

    /** Used to determine if restarting is needed */
    private var needsRestart = false

    /** Config which does not offer a processor based on given factory */
    private val unsupportedConfigs = ArrayList<ImageProcessorConfig<*>>()

    override suspend fun doProcess(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        parameterInterface: ProcessorParameterInterface,
        handleState: suspend (ProcessorState, ImageProcessorInterface, Boolean) -> Unit
    ) {
        val processor = processors.peekFirst()
        // True only when a new frame was actually processed; replayed states are passed on with
        // false.
        var force = false
        val state = when {
            null == processor -> null
            // Replay path: the frame is ignored and the processor's last state is handed on once,
            // then the flag is cleared.
            needsRestart -> {
                needsRestart = false
                processor.state
            }
            else -> processor.process(bitmap, extractionArea, metadata, parameterInterface)
                .also { Log.v(TAG, "Processing state $it") }
                .also { force = true }
        }

        // Nothing reaches the callback when the queue is empty.
        if (null != state && null != processor) {
            try {
                handleState(state, processor, force)
            } catch (e: Exception) {
                // Set before rethrowing so the caller still sees the exception while the next call
                // redelivers this state.
                needsRestart = true
                throw e // rethrow -> on the next call the current state is handled again without processing
            }
        }
    }

    /**
     * True once moveToNext finds no further processor.
     */
    override suspend fun finishCurrentProcessor(): Boolean =
        processors.moveToNext() == null

    override val currentProcessor: ImageProcessorInterface?
        get() = processors.peekFirst()

    override val processingDone: Boolean
        get() = processors.isEmpty()

    override fun initProcessorWithConfig(processorConfig: ImageProcessorConfig<*>) {
        val processor = processorFactory.createImageProcessor(processorConfig)
        if (null != processor) {
            processors.add(processor)
            Log.d(TAG, "${processor::class.java.simpleName} registered for processing")
        } else {
            unsupportedConfigs.add(processorConfig)
            Log.d(TAG, "No processor found in factory for ${processorConfig::class.java.simpleName}")
        }
    }

    override fun resetCurrentProcessor() {
        currentProcessor?.reset()
    }

    override fun reset() {
        processors.clear()
        unsupportedConfigs.clear()
    }

    override suspend fun selectNextProcessor(
        cameraSettings: CameraSettings, skipClassifier: (String) -> Unit
    ): Boolean {
        // Classifiers of configs without a processor are reported here and the list cleared, so
        // each is reported once per registration.
        unsupportedConfigs.forEach { config ->
            when (config) {
                is MultiImageProcessorConfig<*> -> config.images.forEach { image -> skipClassifier(image.classifier) }
                is SingleImageProcessorConfig<*> -> skipClassifier(config.image.classifier)
            }
        }
        unsupportedConfigs.clear()

        var processor = processors.peekFirst()
        // Each head processor failing its requirements has its classifiers reported and is
        // dropped, until one passes or the queue runs out.
        while (null != processor && false == processor.checkRequirements(cameraSettings)) {
            Log.w(TAG, "Capabilities missing for ${processor::class.simpleName}, skipping...")
            when (processor) {
                is MultiImageProcessorInterface -> {
                    processor.images.forEach { image ->
                        skipClassifier(image.classifier)
                    }
                }
                else -> {
                    skipClassifier(processor.image.classifier)
                }
            }

            processor = processors.moveToNext()
        }

        return null != processor
    }

    companion object {
        private const val TAG = "ImageProcessorHandler"
    }
}
