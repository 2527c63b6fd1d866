/*
 * Serializable title and message text, nested as the dialog inside CountryBan.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryBanDialog(
    val title: String,
    val message: String
)
