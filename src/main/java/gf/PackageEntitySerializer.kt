package gf

import com.calralia.network.model.PackageEntity
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A package whose "price" is an object (a price) is Multicurrency; a plain amount or none is Legacy. */
class PackageEntitySerializer : JsonContentPolymorphicSerializer<PackageEntity>(PackageEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["price"] is JsonObject) PackageEntity.Multicurrency.serializer() else PackageEntity.Legacy.serializer()
}
