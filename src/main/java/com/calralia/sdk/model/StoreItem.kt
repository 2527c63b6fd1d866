/*
 * Store listing with every field required; the price is a String kept beside currency.
 */
package com.calralia.sdk.model

data class StoreItem(
    val id: Int,
    val slug: String,
    val imageUrl: String,
    val title: String,
    val formattedPrice: String,
    val currency: String,
)
