/*
 * Converts EnumerationEntity to and from a plain string holding the constant's name. Names are
 * matched without regard to case, and any string matching no constant decodes as UNKNOWN instead
 * of raising an error.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EnumerationEntitySerializer : KSerializer<EnumerationEntity> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnumerationEntity", PrimitiveKind.STRING)

    /**
     * A linear scan of entries: the first entry whose lowercased name equals the lowercased input
     * wins.
     */
    override fun deserialize(decoder: Decoder): EnumerationEntity {
        val str = decoder.decodeString()
        return EnumerationEntity.entries.firstOrNull { it.name.lowercase() == str.lowercase() }
            ?: EnumerationEntity.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: EnumerationEntity){
        encoder.encodeString(value.name)
    }
}
