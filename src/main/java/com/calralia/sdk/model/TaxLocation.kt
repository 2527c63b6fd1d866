/*
 * Serializable tax location where only countryCode is required, and every other field defaults to
 * null when missing from the input.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxLocation(
    val countryCode: String,
    val countryName: String? = null,
    val countryNameEn: String? = null,
    val stateCode: String? = null,
    val stateName: String? = null,
    val stateNameEn: String? = null,
    val city: String? = null,
    val postalCode: String? = null
)
