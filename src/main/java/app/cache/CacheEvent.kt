package app.cache

/**
 * A request that a cache step or store receives: a miss asks for the value under [key], a hit
 * hands over the value to keep under [key].
 */
sealed interface CacheEvent {
    val key: Any?

    fun key(): Any? = key
}

/** A read: the store answers with the value it holds under [key] (the request payload). */
data class CacheMiss(override val key: Any?) : CacheEvent {
    val value: Any? get() = key
    val payload: Any? get() = key
    val request: Any? get() = key

    fun payload(): Any? = key
}

/** A write: the store keeps [value] under [key] and answers with it. */
data class CacheHit(override val key: Any?, val value: Any?) : CacheEvent {
    val request: Any? get() = key
    val cachedValue: Any? get() = value

    fun cachedValue(): Any? = value
}

/** Drops what a store holds under [key], so that the next read misses. */
data class MissRequest(val key: Any?)

/** The key of a cached entry: the request's string form and the name of the cached type. */
data class CacheEntry(val key: String, val type: String)
