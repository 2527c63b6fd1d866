/*
 * Adapts an ImageView as an image target, reading and writing its drawable directly.
 */
package image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

public open class ImageViewTarget(private val imageView: ImageView) : ImageTarget() {
    override fun getView(): ImageView {
        return imageView
    }
    override fun getDrawable(): Drawable? = getView().drawable
    override fun setDrawable(drawable: Drawable?) = getView().setImageDrawable(drawable)

    /**
     * Equality and hash depend only on the wrapped view, so two targets around the same ImageView
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false
        if (getView() != other.getView()) return false
        return true
    }

    override fun hashCode(): Int {
        return getView().hashCode()
    }
}
