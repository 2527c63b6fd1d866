/*
 * Decodes a response whose data field is a TaxCountryEntity list.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxCountriesResponseEntity(
    val data: List<TaxCountryEntity>,
)
