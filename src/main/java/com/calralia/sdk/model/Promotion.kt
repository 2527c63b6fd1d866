/*
 * Holds one promotion record for kotlinx.serialization, keeping dates, discount and status as raw
 * strings alongside a nested price.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing from the input.
 */
@Serializable
data class Promotion(
    val id: Int,
    val name: String,
    val currency: String,
    val discount: String,
    val status: String,
    val startDate: String,
    val endDate: String,
    val packageId: Int,
    val price: Price
)
