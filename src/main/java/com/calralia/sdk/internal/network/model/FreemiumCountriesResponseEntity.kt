/*
 * Serializable wrapper for a JSON object whose countries array decodes into FreemiumCountryEntity
 * items.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FreemiumCountriesResponseEntity(
    val countries: List<FreemiumCountryEntity>
)
