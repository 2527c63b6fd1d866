/*
 * Carries a referral code, link and banner flag, which reads the JSON key show_banner and must be
 * present.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralEntity(
    val code: String?,
    val link: String?,
    @SerialName("show_banner")
    val showBanner: Boolean
)
