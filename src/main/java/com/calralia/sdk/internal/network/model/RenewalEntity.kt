/*
 * Decodes a renewal record from JSON: the status goes through a custom serializer, and the three
 * unlimited flags are read from snake_case keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.RenewalStatusEntitySerializer

/**
 * Only the status has no default, so decoding fails without it; every other field becomes null
 * when its key is absent.
 */
@Serializable
data class RenewalEntity(
    @SerialName("status")
    @Serializable(with = RenewalStatusEntitySerializer::class)
    val statusEntity: RenewalStatusEntity,
    val validity: Int? = null,
    val price: PriceEntity? = null,
    val data: String? = null,
    val voice: Int? = null,
    val text: Int? = null,
    @SerialName("is_unlimited")
    val isUnlimited: Boolean? = null,
    @SerialName("is_unlimited_text")
    val isUnlimitedText: Boolean? = null,
    @SerialName("is_unlimited_voice")
    val isUnlimitedVoice: Boolean? = null,
)
