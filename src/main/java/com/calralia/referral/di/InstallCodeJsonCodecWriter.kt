/*
 * Converts install codes between plain strings and their JSON string form using the write
 * configuration. The writer's store uses it, and its settings match the reader's, so written
 * values decode there.
 */
package com.calralia.referral.di

import app.flow.bijection.Bijection
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class InstallCodeJsonCodecWriter : Bijection {

    private val json = Json(builderAction = WriteJsonConfig)

    override fun fromStored(encoded: Any): Any? {
        return decodeString(encoded as String)
    }

    fun decodeString(encoded: String): Any? {
        return json.decodeFromString(
            String.serializer(),
            encoded
        )
    }

    /**
     * The value is encoded as a quoted JSON string literal, so the reader must decode it rather
     * than read raw text.
     */
    override fun toStored(data: Any): String {
        return json.encodeToString(
            String.serializer(),
            data as String
        )
    }
}
