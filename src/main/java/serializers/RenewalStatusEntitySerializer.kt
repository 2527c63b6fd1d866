/*
 * Converts RenewalStatusEntity to and from a plain string holding the constant's name. Decoding
 * ignores case, and any value matching no constant becomes DISABLED. An unexpected status is
 * therefore read as disabled.
 */
package serializers

import com.calralia.sdk.internal.network.model.RenewalStatusEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RenewalStatusEntitySerializer : KSerializer<RenewalStatusEntity> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnumerationEntity", PrimitiveKind.STRING)

    /**
     * Example: "Disabled" and "DISABLED" both lowercase to "disabled" and match the same entry.
     * Text matching no entry falls back to DISABLED.
     */
    override fun deserialize(decoder: Decoder): RenewalStatusEntity {
        val str = decoder.decodeString()
        return RenewalStatusEntity.entries.firstOrNull { it.name.lowercase() == str.lowercase() }
            ?: RenewalStatusEntity.DISABLED
    }

    /**
     * Encodes the constant name exactly as declared, which deserialize accepts again.
     */
    override fun serialize(encoder: Encoder, value: RenewalStatusEntity){
        encoder.encodeString(value.name)
    }
}
