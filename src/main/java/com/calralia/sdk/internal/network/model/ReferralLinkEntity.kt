/*
 * Decodes the single referral_link string from a JSON reply; the key is required.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralLinkEntity(
    @SerialName("referral_link")
    val referralLink: String,
)
