/*
 * Immutable value of three prices, a currency string and a discount kept as a string, none
 * nullable.
 */
package com.calralia.sdk.model

data class PackagePromotion(
    val currency: String,
    val diff: Price,
    val discount: String,
    val packagePrice: Price,
    val price: Price
)
