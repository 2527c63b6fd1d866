/*
 * Serializable referral payload with nullable code and link, plus a required show_banner flag.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserReferralEntity(
    val code: String?,
    val link: String?,
    @SerialName("show_banner") val showBanner: Boolean,
)
