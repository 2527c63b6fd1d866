/*
 * Holds a decoded package promotion: three PriceEntity amounts plus currency and discount text,
 * with packagePrice read from the package_price key.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackagePromotionEntity(
    val currency: String,
    val diff: PriceEntity,
    val discount: String,
    @SerialName("package_price") val packagePrice: PriceEntity,
    val price: PriceEntity
)
