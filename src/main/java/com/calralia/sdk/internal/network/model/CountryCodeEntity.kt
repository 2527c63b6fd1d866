/*
 * Serializable wrapper for one country code, mapped to the JSON key country_code.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CountryCodeEntity(
    @SerialName(value = "country_code")
    val countryCode: String
)
