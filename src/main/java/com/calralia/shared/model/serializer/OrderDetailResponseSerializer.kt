// Picks an order detail's shape for OrderDetailResponse (its @Serializable names it): prices as objects are Multicurrency, bare amounts Legacy.
package com.calralia.shared.model.serializer

import com.calralia.shared.model.OrderDetailResponse
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object OrderDetailResponseSerializer : JsonContentPolymorphicSerializer<OrderDetailResponse>(OrderDetailResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<OrderDetailResponse> =
        if (element.jsonObject["price"] is JsonObject || element.jsonObject["total"] is JsonObject) OrderDetailResponse.Multicurrency.serializer()
        else OrderDetailResponse.Legacy.serializer()
}
