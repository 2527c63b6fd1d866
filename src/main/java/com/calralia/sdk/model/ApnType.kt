/*
 * Enumerates APN modes by their wire strings; from returns null when nothing matches, including
 * null input.
 */
package com.calralia.sdk.model

enum class ApnType(val type: String) {
    SINGLE("single"),
    AUTO("automatic"),
    MULTIPLE("multiple");

    companion object {
        fun from(type: String?): ApnType? {
            return entries.find { it.type == type }
        }
    }
}
