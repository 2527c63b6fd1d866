/*
 * Converts a nullable Int to and from JSON text with a lenient Json instance, so 3 becomes "3" and
 * null becomes the literal null.
 */
package com.calralia.lornezo.domain

import codec.JsonCodec
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class StatusJsonCodec : JsonCodec<Int?> {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun deserialize(serialized: String): Int? =
        json.decodeFromString<Int?>(serialized)

    override fun serialize(data: Int?): String =
        json.encodeToString<Int?>(data)
}
