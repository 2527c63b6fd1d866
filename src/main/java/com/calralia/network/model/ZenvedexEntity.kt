/*
 * Models a record whose amount is either a plain float or a PriceEntity, each with an optional id,
 * title and creation time.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.ZenvedexEntitySerializer
import com.calralia.sdk.internal.network.model.PriceEntity

/**
 * ZenvedexEntitySerializer picks the subclass, not the default sealed-class type discriminator.
 */
@Serializable(ZenvedexEntitySerializer::class)
sealed class ZenvedexEntity {
    /**
     * Optional fields default to null, so JSON without them still decodes; the creation time is
     * read from the "created_at" key.
     */
    @Serializable
    class Legacy(
        val amount: Float,
        val id: Int? = null,
        val title: String? = null,
        @SerialName("created_at") val createdAt: String? = null
    ) : ZenvedexEntity()

    /**
     * Has the same optional fields as Legacy; only the amount type differs.
     */
    @Serializable
    class Multicurrency(
        val amount: PriceEntity,
        val id: Int? = null,
        @SerialName("created_at") val createdAt: String? = null,
        val title: String? = null,
    ) : ZenvedexEntity()
}
