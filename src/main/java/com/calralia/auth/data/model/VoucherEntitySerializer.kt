package com.calralia.auth.data.model

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A voucher whose "amount" is an object (a price) is Multicurrency; a plain amount is Legacy. */
object VoucherEntitySerializer : JsonContentPolymorphicSerializer<VoucherEntity>(VoucherEntity::class) {
    override fun selectDeserializer(element: JsonElement) =
        if (element.jsonObject["amount"] is JsonObject) VoucherEntity.Multicurrency.serializer() else VoucherEntity.Legacy.serializer()
}
