/*
 * Models a promotion decoded from JSON in two shapes that share the same common fields. One
 * carries a nested price object and the other a plain price string. The sealed class is decoded
 * through PromotionEntitySerializer, so that serializer decides which subclass gets built.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.PromotionEntitySerializer

@Serializable(with = PromotionEntitySerializer::class)
sealed class PromotionEntity {
    abstract val id: Int
    abstract val name: String
    abstract val currency: String
    abstract val discount: String
    abstract val status: String
    abstract val startDate: String
    abstract val endDate: String
    abstract val packageId: Int

    /**
     * Used when the price arrives as an object holding an amount, minor amount, formatted text and
     * currency.
     */
    @Serializable
    class WithPrice(
        override val id: Int,
        override val name: String,
        override val currency: String,
        override val discount: String,
        override val status: String,
        @SerialName("start_date")
        override val startDate: String,
        @SerialName("end_date")
        override val endDate: String,
        @SerialName("package_id")
        override val packageId: Int,
        val price: PriceEntity,
    ) : PromotionEntity()

    /**
     * Keeps the price as a private string, so code outside this class can read only the shared
     * fields.
     */
    @Serializable
    class WithoutPrice(
        override val id: Int,
        override val name: String,
        override val currency: String,
        override val discount: String,
        override val status: String,
        @SerialName("start_date")
        override val startDate: String,
        @SerialName("end_date")
        override val endDate: String,
        @SerialName("package_id")
        override val packageId: Int,
        private val price: String,
    ) : PromotionEntity()
}
