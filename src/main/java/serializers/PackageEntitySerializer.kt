package serializers

import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PromotionEntity
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A package whose "price" is an object is Regular; one without a price object is WithoutPrice. */
internal object PackageEntitySerializer : JsonContentPolymorphicSerializer<PackageEntity>(PackageEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["price"] is JsonObject) PackageEntity.Regular.serializer() else PackageEntity.WithoutPrice.serializer()
}

/** A promotion whose "price" is an object is WithPrice; a plain-string price is WithoutPrice. */
internal object PromotionEntitySerializer : JsonContentPolymorphicSerializer<PromotionEntity>(PromotionEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["price"] is JsonObject) PromotionEntity.WithPrice.serializer() else PromotionEntity.WithoutPrice.serializer()
}
