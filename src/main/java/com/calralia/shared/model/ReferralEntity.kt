/*
 * Holds referral data for kotlinx.serialization, reading the JSON key show_banner into showBanner;
 * every field may be null.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralEntity(
    @SerialName("show_banner") val showBanner: Boolean?,
    val code: String?,
    val link: String?
)
