/*
 * Serializable language and country pair used as a Locale's encoded form.
 */
package com.ixsafen.api.client.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class LocaleProps(
    val language: String,
    val country: String,
)
