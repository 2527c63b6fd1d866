/*
 * Decodes one referrer activity record tying referrer and invitee ids to an amount in its currency
 * and in USD.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required because no field has a default, so a missing one fails decoding.
 */
@Serializable
data class ReferrerActivityEntity(
    @SerialName("referrer_id")
    val referrerId: Int,
    @SerialName("invitee_id")
    val inviteeId: Int,
    @SerialName("currency")
    val currency: String,
    @SerialName("amount")
    val amount: Double,
    @SerialName("amount_usd")
    val amountInUsd: Double,
)
