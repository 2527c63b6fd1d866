/*
 * Serializable pair of nullable email and push reminder flags, read from snake_case JSON keys.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StockReminder(
    @SerialName("is_email") val isEmail: Boolean?,
    @SerialName("is_push") val isPush: Boolean?
)
