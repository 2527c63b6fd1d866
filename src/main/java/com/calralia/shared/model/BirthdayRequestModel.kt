/*
 * Serializable request body with an optional birthday string that defaults to null.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class BirthdayRequestModel(
    val birthday: String? = null,
)
