/*
 * Carries the title and message text of a serialized country-ban dialog.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CountryBanDialogEntity(
    val title: String,
    val message: String,
)
