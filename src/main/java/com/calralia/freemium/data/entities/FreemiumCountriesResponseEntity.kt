/*
 * Kotlinx-serializable wrapper whose countries list holds each decoded freemium country entry.
 */
package com.calralia.freemium.data.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class FreemiumCountriesResponseEntity(
    val countries: List<FreemiumCountryEntity>
)
