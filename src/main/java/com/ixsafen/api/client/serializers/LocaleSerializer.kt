/*
 * Converts java.util.Locale to and from LocaleProps, so a Locale is encoded as an object with
 * language and country fields.
 */
package com.ixsafen.api.client.serializers

import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocaleSerializer : KSerializer<Locale> {
    /**
     * Reuses the LocaleProps descriptor so the declared schema matches what serialize writes.
     */
    override val descriptor: SerialDescriptor = LocaleProps.serializer().descriptor

    override fun deserialize(decoder: Decoder): Locale {
        val props = decoder.decodeSerializableValue(LocaleProps.serializer())
        // Variant and script are not carried, so only language and country survive a round trip.
        return Locale(props.language, props.country)
    }

    override fun serialize(encoder: Encoder, value: Locale) {
        encoder.encodeSerializableValue(
            LocaleProps.serializer(),
            LocaleProps(language = value.language, country = value.country),
        )
    }
}
