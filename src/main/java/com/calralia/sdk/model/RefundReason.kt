/*
 * Serializable refund reason entry; only its icon data may be null.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class RefundReason(
    val id: String,
    val title: String,
    val subtitle: String,
    val iconBase64: String?,
    val iconTitle: String
)
