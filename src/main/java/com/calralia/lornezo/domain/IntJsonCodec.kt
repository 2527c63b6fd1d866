/*
 * Converts Int values to and from JSON text using a lenient kotlinx.serialization Json instance,
 * so the number 42 becomes the text "42" and decodes back to 42.
 */
package com.calralia.lornezo.domain

import codec.JsonCodec
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class IntJsonCodec : JsonCodec<Int> {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun deserialize(serialized: String): Int {
        return json.decodeFromString<Int>(serialized)
    }

    override fun serialize(data: Int): String {
        return json.encodeToString<Int>(data)
    }
}
