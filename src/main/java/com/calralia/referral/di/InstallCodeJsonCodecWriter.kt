package com.calralia.referral.di

import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.Json
import sh0.JsonCodec

/**
 * Codec for the write path; same logic as InstallCodeJsonCodec, so both encode strings
 * identically.
 */
internal class InstallCodeJsonCodecWriter : JsonCodec {

    private val json = Json(builderAction = WriteJsonConfig)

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
     * Must produce the format the reader's decode expects.
     */
    override fun encode(data: Any?): String {
        json.a()

        return json.encodeToString(
            StringSerializer,
            data
        )
    }
}
