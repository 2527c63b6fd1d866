/*
 * Serializable country entry where only code and name are required, and states may be absent.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxCountry(
    val code: String,
    val name: String,
    val nameEn: String? = null,
    val statePlaceholder: String? = null,
    val states: List<TaxState>? = null
)
