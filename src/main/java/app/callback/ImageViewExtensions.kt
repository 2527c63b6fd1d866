package app.callback

import androidx.appcompat.widget.AppCompatImageView
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import gs.GlideTransforms
import os.ImageRequestOptions

/**
 * A null url loads the light placeholder with no width query, whatever the theme.
 */
fun AppCompatImageView.loadImageWithWidth(url: String?) {
    if (url != null) {
        val requestOptions =
            ImageRequestOptions
                .Builder()
                .setCrossFadeEnabled(true)
                .build()
        loadWithViewWidth(object : EventListener {
            override fun onEvent(widthQuery: String) {
                // The placeholder follows dark mode. CrossfadeRequestListener shows the loaded
                // image itself through its own crossfade.
                Glide.with(context).load(url + widthQuery).d0(
                    if (DarkModeChecker.isDarkMode(context)) {
                        DrawableIds.placeholderDark
                    } else {
                        DrawableIds.placeholder
                    }
                ).m().M0(CrossfadeRequestListener(this@loadImageWithWidth))
                    .transition(GlideTransforms.withCrossFade(requestOptions))
                    .into(this@loadImageWithWidth)
            }
        })
    } else {
        Glide
            .with(context)
            .load(DrawableIds.placeholder)
            .transition(GlideTransforms.withCrossFade())
            .into(this@loadImageWithWidth)
    }
}
