package serializers

import com.calralia.sdk.model.PutPromotionRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes each kind of promotion as the one body the backend takes: the code and the zenvedex
 * amount, either of them null. A body read back is a Code when it has a code, a Zenvedex when it
 * has an amount, and None otherwise.
 */
object PutPromotionRequestSerializer : KSerializer<PutPromotionRequest> {

    @Serializable
    private class Body(val code: String? = null, val zenvedex: Float? = null)

    override val descriptor: SerialDescriptor = Body.serializer().descriptor

    override fun serialize(encoder: Encoder, value: PutPromotionRequest) {
        val code = when (value) {
            is PutPromotionRequest.None -> value.code
            is PutPromotionRequest.Code -> value.code
            is PutPromotionRequest.Zenvedex -> value.code
        }
        encoder.encodeSerializableValue(Body.serializer(), Body(code, value.zenvedex))
    }

    override fun deserialize(decoder: Decoder): PutPromotionRequest {
        val body = decoder.decodeSerializableValue(Body.serializer())
        return when {
            body.code != null -> PutPromotionRequest.Code(body.code, body.zenvedex)
            body.zenvedex != null -> PutPromotionRequest.Zenvedex(zenvedex = body.zenvedex)
            else -> PutPromotionRequest.None()
        }
    }
}
