package app.image

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/**
 * Holds a successful image load: the drawable, whether it came from cache, and its DataSource.
 * equals compares the drawable and the flag by value but the dataSource by identity. hashCode
 * combines all three with the multiplier 31.
 */
class DrawableResult(
    val drawable: Drawable,
    val fromCache: Boolean,
    val dataSource: DataSource
) : ImageResult2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableResult) return false
        return drawable == other.drawable &&
            fromCache == other.fromCache &&
            dataSource === other.dataSource
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + fromCache.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
