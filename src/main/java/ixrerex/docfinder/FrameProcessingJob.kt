/*
 * Takes one frame from bitmap conversion through to the result signal for the client. The frame is
 * converted and its corners recognized, and the time this takes is recorded. Then the processor at
 * the head of client.processors produces a state, which is published. A TakePicture state also
 * classifies the document area and publishes the cropped image, and a Finished state advances to
 * the next processor. Every path ends in setResult, except the early return after a
 * high-resolution request. resumeAfterError, referenceCorners and documentCropArea live on the
 * client and carry over between frames.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.commons.utils.crop
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.docfinder.extraction.DocFinderClient
import com.ixrerex.core.extraction.docfinder.processor.BaseImageProcessor
import com.ixrerex.core.extraction.docfinder.processor.ProcessorState
import com.ixrerex.core.extraction.docfinder.processor.TiltedProcessorState
import com.ixrerex.core.extraction.result.ImageExtractionResult
import com.ixrerex.core.util.getQA
import kotlin.math.abs

/**
 * Processes a single camera frame: detects the document corners, runs the current image processor
 * and publishes its state and, when a picture is taken, the cropped document image.
 */
internal class FrameProcessingJob(
    private val client: DocFinderClient,
    private val frame: Frame,
    private val settings: CameraSettings,
    private val cropRect: Rect,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun processFrame() {
        try {
            // The measured time covers only conversion and corner recognition, not the processor
            // work further down.
            val processingStart = SystemClock.uptimeMillis()

            // Transform bitmap into final size using scale and a given rotation matrix
            val bitmap = client.convertFrameToBitmap(frame, settings, cropRect)

            val corners = client.recognizeCorners(bitmap)

            val transformationAndInferenceTime = SystemClock.uptimeMillis() - processingStart
            client.processingTimes.add(transformationAndInferenceTime)
            Log.v(
                "DocFinderClient",
                "Bitmap transformation and inference took: $transformationAndInferenceTime ms"
            )
            val currentProcessor = client.processors.peekFirst()
            // An empty processor queue ends the run: the result is true and a null result is
            // published.
            if (currentProcessor == null) {
                client.setResult(true)
                client.publishResult(null)
                return
            }

            // A processor the camera settings cannot support is handed to skipProcessor, and this
            // frame ends with a false result and no published state.
            if (!currentProcessor.checkRequirements(settings)) {
                Log.w(
                    "DocFinderClient",
                    "Capabilities missing for ${currentProcessor::class.simpleName}, skipping..."
                )

                client.skipProcessor(currentProcessor)
                client.setResult(false)

                return
            }

            // Attention: Coordinates of the corner points are relative to the rotated and zoomed preview image
            val previewImageCornerPoints =
                client.getAbsoluteCornerPointsFromRelativeRecognitions(
                    points = corners,
                    imageWidth = cropRect.width(),
                    imageHeight = cropRect.height(),
                    xOffset = abs(settings.surface.width - cropRect.width()) / 2,
                    yOffset = abs(settings.surface.height - cropRect.height()) / 2
                )

            // The preview corner points above are offset to centre the crop in the surface. For
            // example, a 1080-wide surface with a 1000-wide crop gives an x offset of (1080 -
            // 1000) / 2 = 40.
            client.dumpProcessingTimesDebugInfo()

            // Tablets are treated as portrait whatever the frame reports, and this flag is written
            // back into the frame's metadata.
            frame.metadata.isPortrait =
                frame.metadata.isPortrait || DeviceRotationManager.isTabletDevice(client.context)
            // After an exception in an earlier frame, one frame reuses the processor's last state
            // instead of processing again, and that state is not published.
            var state = if (client.resumeAfterError) {
                client.resumeAfterError = false
                currentProcessor.state
            } else {
                currentProcessor.process(
                    previewImageCornerPoints,
                    cropRect,
                    frame.metadata
                ).also {
                    Log.v("DocFinderClient", "Processing state $it")

                    client.publishState(it, currentProcessor.image, previewImageCornerPoints)
                }
            }

            // ReferenceCorners runs the processor a second time, using the corners saved from the
            // last BaseImageProcessor capture instead of this frame's detection. That second state
            // replaces the first one and is published as well.
            if (state is TiltedProcessorState.ReferenceCorners) {
                state = currentProcessor.process(
                    client.referenceCorners,
                    cropRect,
                    frame.metadata
                )

                client.publishState(state, currentProcessor.image, previewImageCornerPoints)
            }

            if (state is ProcessorState.TakePicture) {
                val image = currentProcessor.image

                getQA().classifier = image.classifier

                // Corner points scaled to the size of the converted bitmap
                val resizedCorners =
                    client.getAbsoluteCornerPointsFromRelativeRecognitions(
                        points = corners,
                        imageWidth = bitmap.width,
                        imageHeight = bitmap.height,
                        xOffset = 0,
                        yOffset = 0
                    )

                // Only a BaseImageProcessor capture saves referenceCorners and runs
                // classification; other processors go straight to cropping.
                if (currentProcessor is BaseImageProcessor) {
                    client.referenceCorners = resizedCorners
                    // Run document classification on the area inside the document corners
                    var scaledBitmap: Bitmap? = null
                    try {
                        val cornerArea =
                            client.cropAreaFor(
                                resizedCorners,
                                widthOffset = 0f,
                                heightOffset = 0f
                            )

                        // The finally block recycles this crop even when classification throws,
                        // and the exception then reaches the outer catch.
                        scaledBitmap = bitmap.crop(cornerArea, false)

                        client.runDocumentClassification(scaledBitmap)
                    } finally {
                        // Recycle the cropped bitmap
                        scaledBitmap?.recycle()
                    }
                }

                Log.d(
                    "DocFinderClient",
                    "Final document corners projected to image: $resizedCorners"
                )

                // Determine crop area to cut out the document
                client.documentCropArea = client.determineDocumentCropArea(
                    resizedCorners,
                    0.12f,
                    0.32f
                )

                // This crop is not recycled here, because it is handed on inside the saveImage
                // update.
                val croppedDocumentBitmap = bitmap.crop(client.documentCropArea)

                client.publishUpdate(
                    ExtractionUpdateInterface.build(
                        ExtractionUpdateState.saveImage,
                        ImageExtractionResult(
                            croppedDocumentBitmap,
                            client.configuredPart,
                            image.classifier,
                            state.batchId,
                            state.imageMetadata
                        )
                    )
                )

                // After a high-resolution request the job returns without calling setResult, and
                // the Finished check is skipped for this frame.
                if (client.requestHighResolutionImage()) {
                    // Do not handle state updates any longer
                    return
                }
            }

            // moveToNext is only called on Finished. A null return means no processor follows,
            // which ends the run the same way as an empty queue.
            if (state is ProcessorState.Finished && client.processors.moveToNext() == null) {
                client.setResult(true)
                client.publishResult(null)
                return
            }

            client.setResult(false)
        } catch (e: Exception) {
            // Any exception sets resumeAfterError, so the next frame skips processing once, and
            // this frame reports false.
            Log.e("DocFinderClient", e)
            client.resumeAfterError = true
            client.setResult(false)
            return
        }
    }
}
