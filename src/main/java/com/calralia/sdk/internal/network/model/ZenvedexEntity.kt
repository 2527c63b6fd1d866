/*
 * Serializable record whose only required field is amount, a PriceEntity; the other fields default
 * to null, and expireAt uses the eol key.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ZenvedexEntity(
    val amount: PriceEntity,
    val id: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    val title: String? = null,
    @SerialName("eol")
    val expireAt: String? = null
)
