package app.image

import coil.decode.DataSource
import coil.request.ImageRequest

/**
 * Holds a failed image load: the ImageRequest, an optional cache key and a DataSource. equals
 * compares dataSource by identity and the other fields by value. hashCode counts a null cacheKey
 * as 0 in its 31-based combination.
 */
class ErrorResult(
        val request: ImageRequest,
        val cacheKey: String?,
        val dataSource: DataSource
) : ImageResult2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        return request == other.request &&
                cacheKey == other.cacheKey &&
                dataSource === other.dataSource
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
