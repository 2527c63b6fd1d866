package serializers

import com.calralia.network.model.UserEntity
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A user whose "zenvedex" balance is an object (a price) is Multicurrency; a plain amount is Legacy. */
object UserEntitySerializer : JsonContentPolymorphicSerializer<UserEntity>(UserEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["zenvedex"] is JsonObject) UserEntity.Multicurrency.serializer() else UserEntity.Legacy.serializer()
}
