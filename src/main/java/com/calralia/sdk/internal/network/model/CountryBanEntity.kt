/*
 * Pairs the nested dialog text with a disclaimer string read from the snake_case key
 * disclaimer_text.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CountryBanEntity(
    val dialog: CountryBanDialogEntity,
    @SerialName("disclaimer_text")
    val disclaimerText: String,
)
