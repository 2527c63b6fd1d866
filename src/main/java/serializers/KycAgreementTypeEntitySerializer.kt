/*
 * Converts KycAgreementTypeEntity to and from a plain string holding the constant's name. Decoding
 * ignores case, and any string matching no constant becomes NO_AGREEMENT. Input that is unknown or
 * misspelled therefore reads the same as a stated lack of agreement.
 */
package serializers

import com.calralia.sdk.internal.network.model.KycAgreementTypeEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KycAgreementTypeEntitySerializer : KSerializer<KycAgreementTypeEntity> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnumerationEntity", PrimitiveKind.STRING)

    /**
     * Lowercases both the input and each entry name, so "no_agreement" and "NO_AGREEMENT" decode
     * alike.
     */
    override fun deserialize(decoder: Decoder): KycAgreementTypeEntity {
        val str = decoder.decodeString()
        return KycAgreementTypeEntity.entries.firstOrNull { it.name.lowercase() == str.lowercase() }
            ?: KycAgreementTypeEntity.NO_AGREEMENT
    }

    /**
     * Emits the name as declared, not lowercased.
     */
    override fun serialize(encoder: Encoder, value: KycAgreementTypeEntity){
        encoder.encodeString(value.name)
    }
}
