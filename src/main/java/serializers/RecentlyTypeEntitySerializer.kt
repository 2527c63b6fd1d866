/*
 * Converts RecentlyTypeEntity to and from a plain string holding the constant's name. Decoding
 * ignores case. A string matching no constant becomes COUNTRY, an ordinary constant rather than a
 * separate unknown marker.
 */
package serializers

import com.calralia.sdk.internal.network.model.RecentlyTypeEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RecentlyTypeEntitySerializer : KSerializer<RecentlyTypeEntity> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnumerationEntity", PrimitiveKind.STRING)

    /**
     * The first entry whose lowercased name equals the lowercased input is returned, and COUNTRY
     * is returned when there is none. Because of this, after decoding, a real COUNTRY cannot be
     * told apart from an unrecognised value.
     */
    override fun deserialize(decoder: Decoder): RecentlyTypeEntity {
        val str = decoder.decodeString()
        return RecentlyTypeEntity.entries.firstOrNull { it.name.lowercase() == str.lowercase() }
            ?: RecentlyTypeEntity.COUNTRY
    }

    /**
     * Writes the declared name unchanged.
     */
    override fun serialize(encoder: Encoder, value: RecentlyTypeEntity){
        encoder.encodeString(value.name)
    }
}
