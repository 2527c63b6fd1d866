/*
 * Builds a use case that loads an image's url on the io dispatcher.
 */
package data.adapters

import app.di2.DispatcherProvider
import app.image.ImageLoader
import com.calralia.sdk.model.Image
import coroutine.CoroutineLauncher

fun create(dispatchers: DispatcherProvider, imageLoader: ImageLoader) =
    object : DownloadImageUseCase {
        override suspend fun execute(image: Image?) =
            CoroutineLauncher.runOn(dispatchers.io) {
                // A null image yields false without calling the loader.
                image?.let { imageLoader.load(it.url) } ?: false
            }
    }
