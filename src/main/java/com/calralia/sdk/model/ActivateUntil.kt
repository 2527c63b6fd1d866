/*
 * Serializable data pair holding a date string and a day count.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ActivateUntil(
    val date: String,
    val days: Int
)
