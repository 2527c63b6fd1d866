package serializers

import com.calralia.network.model.ZenvedexEntity
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A zenvedex entry whose "amount" is an object (a price) is Multicurrency; a plain amount is Legacy. */
object ZenvedexEntitySerializer : JsonContentPolymorphicSerializer<ZenvedexEntity>(ZenvedexEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["amount"] is JsonObject) ZenvedexEntity.Multicurrency.serializer() else ZenvedexEntity.Legacy.serializer()
}
