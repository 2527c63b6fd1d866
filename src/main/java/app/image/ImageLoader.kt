// Fetches an image by its URL into the app's image cache; written from its callers, the offline mode's image
// download (data.adapters.ImageLoaderFactory) and pa.AppComponent, which provides CoilImageLoader.
package app.image

interface ImageLoader {
    /** Answers whether the image was fetched (or already cached). */
    suspend fun load(url: String): Boolean
}
