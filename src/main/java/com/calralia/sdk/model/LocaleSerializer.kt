/*
 * Maps Locale values to a single string: writing emits only the locale text, while reading accepts
 * that plain string or an object holding it, so both shapes yield the same Locale.
 */
package com.calralia.sdk.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocaleSerializer : KSerializer<Locale> {

    /**
     * Declared as a primitive string, matching what serialize writes.
     */
    override val descriptor = PrimitiveSerialDescriptor("LocaleSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Locale {
        return try {
            val serializedString = decoder.decodeString()
            Locale(serializedString)
        } catch (e: SerializationException) {
            // Not a plain string: read it as an object with a "locale" field
            val localeToDeserialize = decoder.decodeSerializableValue(LocaleToDeserialize.serializer())
            Locale(localeToDeserialize.locale)
        }
    }

    override fun serialize(encoder: Encoder, value: Locale) {
        encoder.encodeString(value.locale)
    }

    /**
     * Private shape read only by the fallback branch of deserialize.
     */
    @Serializable
    private data class LocaleToDeserialize(val locale: String)
}
