/*
 * Coil SizeResolver that always returns the size given at construction.
 */
package app.size

import coil.size.Size
import coil.size.SizeResolver

data class FixedSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun size(): Size = size
}
