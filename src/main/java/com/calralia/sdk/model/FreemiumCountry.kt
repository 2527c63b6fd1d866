/*
 * Pairs a country entry with its image and packageId; only slug and title may be null.
 */
package com.calralia.sdk.model

data class FreemiumCountry(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: Image,
    val packageId: Int
)
