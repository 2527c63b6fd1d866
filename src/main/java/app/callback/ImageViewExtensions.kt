/*
 * Loads an image for a nullable url with a placeholder and a fade. With a url, the load waits for
 * the view width through loadWithViewWidth and requests the url with the width query appended.
 * That request is fitted to center, uses a light or dark placeholder chosen by DarkModeChecker,
 * and attaches a CrossfadeRequestListener. A null url loads the light placeholder resource itself
 * as the image.
 */
package app.callback

import androidx.appcompat.widget.AppCompatImageView
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

fun AppCompatImageView.loadImageWithWidth(url: String?) {
    if (url != null) {
        val requestOptions =
            DrawableCrossFadeFactory
                .Builder()
                .setCrossFadeEnabled(true)
                .build()
        loadWithViewWidth(object : EventListener {
            override fun onEvent(widthQuery: String) {
                // When the listener returns true, it has already set its own CrossfadeDrawable,
                // and Glide's transition is not applied to the view.
                Glide.with(context).load(url + widthQuery).placeholder(
                    if (DarkModeChecker.isDarkMode(context)) {
                        DrawableIds.placeholderDark
                    } else {
                        DrawableIds.placeholder
                    }
                ).fitCenter().listener(CrossfadeRequestListener(this@loadImageWithWidth))
                    .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                    .into(this@loadImageWithWidth)
            }
        })
    } else {
        // Without a url, the placeholder resource is loaded as the image itself, with Glide's
        // default crossfade.
        Glide
            .with(context)
            .load(DrawableIds.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this@loadImageWithWidth)
    }
}
