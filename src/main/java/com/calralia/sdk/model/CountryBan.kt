/*
 * Serializable pairing of a nested title-and-message dialog with separate disclaimer text.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryBan(
    val dialog: CountryBanDialog,
    val disclaimerText: String
)
