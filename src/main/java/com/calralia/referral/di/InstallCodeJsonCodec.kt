package com.calralia.referral.di

import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.Json
import sh0.JsonCodec

/**
 * Codec that stores the install code as a JSON string value.
 */
internal class InstallCodeJsonCodec : JsonCodec {

    private val json = Json(builderAction = ReadJsonConfig)

    override fun decode(encoded: Any?): Any? {
        // Throws ClassCastException if the stored value is not a String.
        return decodeString(encoded as String)
    }

    fun decodeString(encoded: String): Any? {
        json.a()

        return json.decodeFromString(
            StringSerializer,
            encoded
        )
    }

    /**
     * Encodes as a quoted JSON string, so decode reverses it.
     */
    override fun encode(data: Any?): String {
        json.a()

        return json.encodeToString(
            StringSerializer,
            data
        )
    }
}
