/*
 * Converts KycStatusEntity to and from a plain string holding the constant's name. Decoding
 * ignores case and returns UNKNOWN when nothing matches, so status values not listed in the enum
 * do not make decoding fail.
 */
package serializers

import com.calralia.sdk.internal.network.model.KycStatusEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KycStatusEntitySerializer : KSerializer<KycStatusEntity> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnumerationEntity", PrimitiveKind.STRING)

    /**
     * Matching uses lowercase() on both sides, so only letter case may differ; any other
     * difference in the text falls through to UNKNOWN.
     */
    override fun deserialize(decoder: Decoder): KycStatusEntity {
        val str = decoder.decodeString()
        return KycStatusEntity.entries.firstOrNull { it.name.lowercase() == str.lowercase() }
            ?: KycStatusEntity.UNKNOWN
    }

    /**
     * The written name matches again on decode, so the value survives a round trip.
     */
    override fun serialize(encoder: Encoder, value: KycStatusEntity){
        encoder.encodeString(value.name)
    }
}
