/*
 * Glide listener that replaces Glide's own display of a loaded image with a 200 ms reversed
 * CrossfadeDrawable. The fade starts from the view's current drawable, or from the placeholder
 * resource if the view has none. Returning true from onResourceReady tells Glide the target has
 * been handled, so the view shows the crossfade instead. Failed loads return false, so Glide
 * handles them as usual.
 */
package app.callback

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class CrossfadeRequestListener(private val view: AppCompatImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val placeholder =
            view.drawable ?: ContextCompat.getDrawable(
                view.context,
                DrawableIds.placeholder
            )
        // With nothing to fade from, return false and let Glide set the resource on the view as
        // usual.
        if (placeholder == null) {
            return false
        }

        val crossfadeDrawable = CrossfadeDrawable(placeholder, resource)
        crossfadeDrawable.setReversed(true)
        crossfadeDrawable.setDurationMillis(200f)

        view.setImageDrawable(crossfadeDrawable)

        return true
    }
}
