package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for tax state information
 */
@Serializable
internal data class TaxStateEntity(
    @SerialName("code")
    val code: String,
    @SerialName("name")
    val name: String,
    @SerialName("name_en")
    val nameEn: String? = null
)
