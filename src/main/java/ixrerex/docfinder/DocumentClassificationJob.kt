/*
 * Runs the document classifier on a 224x224 copy of the bitmap and, when the result is confident
 * enough, publishes a documentClassified update with the detected country and document type. The
 * raw output is always logged and reported to the client first. Publishing then needs three
 * things: type and country above their thresholds, a type label that maps to a known document
 * type, and either a passport or a confident front side while the client is configured for the
 * front.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.scale
import com.ixrerex.core.data.document.ClassifiedDocument
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.docfinder.classifier.fromClassifiedType
import com.ixrerex.core.extraction.docfinder.extraction.DocFinderClient
import com.ixrerex.sdk.document.IxrerexDocumentType

internal class DocumentClassificationJob(
    private val client: DocFinderClient,
    private val bitmap: Bitmap,
) {
    @Suppress("MaxLineLength")
    suspend fun classify() {
        val imageResponseClassificationSize =
            Size(
                224,
                224
            )
        val scaledBitmap = bitmap.scale(imageResponseClassificationSize, false)

        Log.d("DocFinderClient", "Running document classification")

        // A missing classifier or a null output stops the job after a warning, and nothing is
        // reported.
        val multiHeadOutput =
            client.documentClassifier?.recognizeMultiHeadOutput(scaledBitmap)
                ?: let {
                    Log.w(
                        "DocFinderClient",
                        "Something went wrong on classification of the document"
                    )

                    return
                }

        client.logClassificationsDebugInfo(multiHeadOutput)
        // This is reported before the threshold check, so low-confidence results still reach the
        // client.
        client.reportDocumentClassification(multiHeadOutput)

        // Document classification result available => Propagate update if type and country have been detected
        if (!multiHeadOutput.type.aboveThreshold || !multiHeadOutput.country.aboveThreshold) {
            return
        }

        // Labels that map to no IxrerexDocumentType end classification silently.
        val detectedDocumentType =
            IxrerexDocumentType.fromClassifiedType(multiHeadOutput.type.label)
                ?: return

        val detectedSideBoolean = multiHeadOutput.side.let {
            // A case-insensitive substring match, so any side label containing "front" counts, but
            // only if the side's own score is above threshold.
            it.label.contains("FRONT", ignoreCase = true) && it.aboveThreshold
        }

        // Passports publish whatever their side. An ID card read as a back side, or a front read
        // while the client is configured for another part, publishes nothing.
        if (detectedDocumentType == IxrerexDocumentType.PASSPORT ||
            (detectedSideBoolean && client.configuredPart == "FRONT")
        ) {
            client.publishUpdate(
                ExtractionUpdateInterface.build(
                    ExtractionUpdateState.documentClassified,
                    ClassifiedDocument(
                        multiHeadOutput.country.label,
                        detectedDocumentType
                    )
                )
            )
        }
    }
}
