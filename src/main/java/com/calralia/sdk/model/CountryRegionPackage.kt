/*
 * Serializable package record with required image and price; only slug may be null.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryRegionPackage(
    val id: Int,
    val title: String,
    val image: Image,
    val slug: String?,
    val price: Price
)
