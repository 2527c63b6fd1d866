package ktor.util

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder

/**
 * Applies the block to a fresh HeadersBuilder and returns the Headers it builds.
 */
fun buildHeaders(block: HeadersBuilder.() -> Unit): Headers {
    return HeadersBuilder()
        .apply(block)
        .build()
}
