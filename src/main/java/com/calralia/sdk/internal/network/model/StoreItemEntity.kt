/*
 * Holds one store item decoded from JSON, with its main image, optional eSIM image and lowest
 * price.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the JSON has no "min_price", decoding uses a fixed $10.00 USD price instead.
 */
@Serializable
internal class StoreItemEntity(
    val id: Int,
    val slug: String,
    val title: String,
    val image: ImageEntity,
    @SerialName("esim_graphic") val eSimImage: ImageEntity?,
    @SerialName("min_price") val minPrice: PriceEntity = PriceEntity(
        "10",
        1000,
        "$10.00",
        RegularCurrencyEntity("USD", "$"),
    ),
)
