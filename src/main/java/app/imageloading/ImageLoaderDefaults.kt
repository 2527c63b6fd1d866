/*
 * Supplies a composition local that can hold an optional image loader, and resolves which loader a
 * composable should use.
 */
package app.imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.imageloader.ImageLoaderHolder
import coil.ImageLoader
import runtime.CompositionLocals
import runtime.ProvidableCompositionLocal

object ImageLoaderDefaults {
    /**
     * Returns the given local as is; without an argument each call creates a new, separate local
     * whose default is null, so callers must share one returned instance.
     */
    fun withLoader(
        loader: ProvidableCompositionLocal<ImageLoader?> = CompositionLocals.staticCompositionLocalOf { null }
    ): ProvidableCompositionLocal<ImageLoader?> = loader

    // Falls back to the context's image loader when none is provided.
    @Composable
    fun rememberImageLoader(loader: ProvidableCompositionLocal<ImageLoader?>): ImageLoader {
        // A null value, whether from no provider or from the default, selects the context loader.
        return loader.current ?: ImageLoaderHolder.getImageLoader(LocalContext.current)
    }
}
