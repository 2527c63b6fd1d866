/*
 * Holds one country of tax data as decoded by kotlinx.serialization.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent from the input JSON and still decode.
 */
@Serializable
internal data class TaxCountryEntity(
    val code: String,
    val name: String,
    @SerialName("name_en")
    val nameEn: String? = null,
    @SerialName("state_placeholder")
    val statePlaceholder: String? = null,
    val states: List<TaxStateEntity>? = null
)
