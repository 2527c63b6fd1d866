package serialization

import com.calralia.checkout.data.entities.CampaignModelEntity
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * A campaign whose max_discount is an object (a price) is Multicurrency; a bare number or none is
 * Legacy.
 */
object CampaignModelEntitySerializer : JsonContentPolymorphicSerializer<CampaignModelEntity>(CampaignModelEntity::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CampaignModelEntity> =
        if (element.jsonObject["max_discount"] is JsonObject) CampaignModelEntity.Multicurrency.serializer()
        else CampaignModelEntity.Legacy.serializer()
}
