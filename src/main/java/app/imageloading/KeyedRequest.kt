/*
 * Wraps a key so that equality and hashing go through a pluggable strategy, combined with the
 * loader's own equality.
 */
package app.imageloading

import coil.ImageLoader

class KeyedRequest(
    val key: Any?,
    val strategy: RequestKeyStrategy,
    val loader: ImageLoader
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedRequest) return false

        // Only this object's strategy is used for both keys; the other object's strategy is not
        // compared.
        return strategy.equals(key, other.key) && loader == other.loader
    }

    override fun hashCode(): Int {
        // Combined as 31 times the key hash plus the loader hash, which stays consistent with
        // equals while the strategy's hash agrees with its equality.
        var result = strategy.hashCode(key)
        result = 31 * result + loader.hashCode()
        return result
    }
}
