// The app's ImageLoader over Coil: the offline mode downloads the eSIM
// installations' network and operator images through it, so the screens' Coil requests find them cached.
package app.image

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

class CoilImageLoader(private val context: Context) : ImageLoader {

    override suspend fun load(url: String): Boolean {
        val request = ImageRequest.Builder(context).data(url).build()
        return context.imageLoader.execute(request) is SuccessResult
    }
}
