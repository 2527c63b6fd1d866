/*
 * Serializable wrapper for one required birthday string, kept as plain text without parsing.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BirthdayRequestEntity(
    val birthday: String
)
