/*
 * Converts DocumentTypeEntity to and from a plain string holding the constant's name. Decoding
 * ignores case and returns UNKNOWN when no name matches, so an unrecognised value never fails
 * decoding.
 */
package serializers

import com.calralia.sdk.internal.network.model.DocumentTypeEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DocumentTypeEntitySerializer : KSerializer<DocumentTypeEntity> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnumerationEntity", PrimitiveKind.STRING)

    /**
     * Both sides are lowercased before comparing, so "Abc" and "aBC" both match a constant named
     * ABC.
     */
    override fun deserialize(decoder: Decoder): DocumentTypeEntity {
        val str = decoder.decodeString()
        return DocumentTypeEntity.entries.firstOrNull { it.name.lowercase() == str.lowercase() }
            ?: DocumentTypeEntity.UNKNOWN
    }

    /**
     * Writes the exact constant name, which deserialize matches again, so a round trip returns the
     * same constant.
     */
    override fun serialize(encoder: Encoder, value: DocumentTypeEntity){
        encoder.encodeString(value.name)
    }
}
