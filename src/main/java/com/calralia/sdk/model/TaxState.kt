package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * A state of a [TaxCountry], as the tax-countries entity's states carry it (code, name, English name).
 */
@Serializable
internal data class TaxState(
    val code: String,
    val name: String,
    val nameEn: String? = null,
)
