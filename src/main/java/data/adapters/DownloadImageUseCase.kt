// Downloads one image for offline use; written from its callers: DownloadInstructionsWorker (execute, with the
// operators' and networks' images, which may be absent), the factory in ImageLoaderFactory.kt, and
// OfflineModeModule/pa.AppComponent, which provide it.
package data.adapters

import com.calralia.sdk.model.Image

interface DownloadImageUseCase {
    /** Answers whether the image was fetched; an absent image is not. */
    suspend fun execute(image: Image?): Boolean
}
