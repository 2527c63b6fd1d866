package me

import com.calralia.model.User
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * A user whose zenvedex balance is an object (a price) is Multicurrency; a bare number is Legacy.
 */
object UserSerializer : JsonContentPolymorphicSerializer<User>(User::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<User> =
        if (element.jsonObject["zenvedex"] is JsonObject) User.Multicurrency.serializer()
        else User.Legacy.serializer()
}
