package ktor.util

import io.ktor.http.Headers
import xk0.y0_2

/**
 * Applies the block to a fresh y0_2 and returns the Headers built by j().
 */
fun buildHeaders(block: y0_2.() -> Unit): Headers {
    return y0_2()
        .apply(block)
        .j()
}
