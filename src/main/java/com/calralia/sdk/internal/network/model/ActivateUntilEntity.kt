/*
 * Serializable model pairing a date string with an integer day count.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivateUntilEntity(
    val date: String,
    val days: Int,
)
