/*
 * Converts Long values to and from JSON text using a lenient kotlinx.serialization Json instance,
 * so 5000L becomes the text "5000" and decodes back to 5000L.
 */
package com.calralia.lornezo.domain

import codec.JsonCodec
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LongJsonCodec : JsonCodec<Long> {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun deserialize(serialized: String): Long {
        return json.decodeFromString<Long>(serialized)
    }

    override fun serialize(data: Long): String {
        return json.encodeToString<Long>(data)
    }
}
