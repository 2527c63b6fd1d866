// Picks the older order shape by its price (written from com.calralia.orders.data.entities.OrderEntity, which names it).
package serializers

import com.calralia.orders.data.entities.OrderEntity
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** An order whose "price" is an object (a price) is Multicurrency; a plain number is Legacy. */
object OrderEntitySerializer : JsonContentPolymorphicSerializer<OrderEntity>(OrderEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["price"] is JsonObject) OrderEntity.Multicurrency.serializer() else OrderEntity.Legacy.serializer()
}
