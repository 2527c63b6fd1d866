/*
 * Carries email and push reminder preferences decoded from JSON.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both flags are nullable, so either may arrive as JSON null.
 */
@Serializable
data class StockReminderEntity(
    @SerialName("is_email") val isEmail: Boolean?,
    @SerialName("is_push") val isPush: Boolean?
)
