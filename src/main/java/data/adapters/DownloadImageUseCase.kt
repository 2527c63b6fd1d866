// Saves an image for offline use; the type DownloadInstructionsWorker calls, made by OfflineModeModule over the image loader.
package data.adapters

import com.calralia.sdk.model.Image

fun interface DownloadImageUseCase {
    suspend fun execute(image: Image?)
}
