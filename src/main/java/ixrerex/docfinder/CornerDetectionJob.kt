/*
 * Scales the given bitmap to the 224x224 input of the corner classifier and returns its
 * recognitions. If the client has no corner classifier, it returns an empty list instead.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.utils.scale
import com.ixrerex.core.extraction.docfinder.classifier.Classifier
import com.ixrerex.core.extraction.docfinder.extraction.DocFinderClient

internal class CornerDetectionJob(
    private val client: DocFinderClient,
    private val bitmap: Bitmap,
) {
    suspend fun detectCorners(): List<Classifier.Recognition> {
        val imageInferenceSize =
            Size(
                224,
                224
            )

        return bitmap
            .scale(imageInferenceSize, false)
            .let { scaledBitmap ->
                client.cornerClassifier?.recognizeImage(scaledBitmap) ?: listOf()
            }
    }
}
