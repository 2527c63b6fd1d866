/*
 * Models an order as one of two serializable shapes with the same JSON keys, which differ only in
 * how money amounts are encoded: plain floats in Legacy, price objects in Multicurrency. The
 * parent exposes the fields both shapes type alike, so callers can read them without checking the
 * variant.
 */
package com.calralia.orders.data.entities

import com.calralia.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.OrderEntitySerializer

/**
 * Conversion of an OrderEntity goes through OrderEntitySerializer, which picks the subclass, while
 * each subclass keeps its own generated serializer.
 */
@Serializable(with = OrderEntitySerializer::class)
sealed class OrderEntity {

    /**
     * Price, used_zenvedex and discount stay on the subclasses because their types differ, and
     * each field defaults to null there, so a missing key decodes to null instead of failing.
     */
    abstract val id: Int?
    abstract val createdAt: String?
    abstract val pack: PackageEntity?
    abstract val isRenewal: Boolean?
    abstract val isFreemium: Boolean?

    @Serializable
    data class Legacy(
        override val id: Int? = null,
        val code: String? = null,
        val state: String? = null,
        val price: Float? = null,
        @SerialName("used_zenvedex") val usedZenvedex: Float? = null,
        val discount: Float? = null,
        @SerialName("invoice_url") val invoiceUrl: String? = null,
        @SerialName("created_at") override val createdAt: String? = null,
        @SerialName("updated_at") val updatedAt: String? = null,
        @SerialName("package") override val pack: PackageEntity? = null,
        @SerialName("is_renewal") override val isRenewal: Boolean? = null,
        @SerialName("is_freemium") override val isFreemium: Boolean? = null,
    ) : OrderEntity()

    /**
     * Same JSON keys as Legacy, but price, used_zenvedex and discount are PriceEntity objects
     * instead of plain Float numbers.
     */
    @Serializable
    data class Multicurrency(
        override val id: Int? = null,
        val code: String? = null,
        val state: String? = null,
        val price: PriceEntity? = null,
        @SerialName("used_zenvedex") val usedZenvedex: PriceEntity? = null,
        val discount: PriceEntity? = null,
        @SerialName("invoice_url") val invoiceUrl: String? = null,
        @SerialName("created_at") override val createdAt: String? = null,
        @SerialName("updated_at") val updatedAt: String? = null,
        @SerialName("package") override val pack: PackageEntity? = null,
        @SerialName("is_renewal") override val isRenewal: Boolean? = null,
        @SerialName("is_freemium") override val isFreemium: Boolean? = null,
    ) : OrderEntity()
}
