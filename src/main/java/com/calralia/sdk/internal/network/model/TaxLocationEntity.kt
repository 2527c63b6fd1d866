package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for tax location information
 */
@Serializable
internal data class TaxLocationEntity(
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("country_name")
    val countryName: String? = null,
    @SerialName("country_name_en")
    val countryNameEn: String? = null,
    @SerialName("state_code")
    val stateCode: String? = null,
    @SerialName("state_name")
    val stateName: String? = null,
    @SerialName("state_name_en")
    val stateNameEn: String? = null,
    @SerialName("city")
    val city: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null
)
