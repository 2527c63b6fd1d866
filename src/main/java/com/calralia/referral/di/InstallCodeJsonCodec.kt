/*
 * Converts install codes between plain strings and their JSON string form using the read
 * configuration (lenient, unknown keys ignored). The reader's store uses it to turn saved
 * preference text back into a string.
 */
package com.calralia.referral.di

import app.flow.bijection.Bijection
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class InstallCodeJsonCodec : Bijection {

    private val json = Json(builderAction = ReadJsonConfig)

    /**
     * Any stored value that is not a String throws ClassCastException before decoding starts.
     */
    override fun fromStored(encoded: Any): Any? {
        return decodeString(encoded as String)
    }

    fun decodeString(encoded: String): Any? {
        return json.decodeFromString(
            String.serializer(),
            encoded
        )
    }

    override fun toStored(data: Any): String {
        return json.encodeToString(
            String.serializer(),
            data as String
        )
    }
}
