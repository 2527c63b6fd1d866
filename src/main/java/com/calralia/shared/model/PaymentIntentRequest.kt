/*
 * Holds the fields of a checkout request as a serializable data class, sending several properties
 * under snake_case keys.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent when decoding, but alias has none, so its key must appear
 * even when null; default Json settings omit defaulted values when encoding.
 */
@Serializable
data class PaymentIntentRequest(
    val alias: String?,
    @SerialName("save_card") val saveCard: String? = null,
    val loyalty: String? = null,
    val channel: String,
    val price: Float,
    @SerialName("gateway_id") val gatewayId: Int,
    @SerialName("is_agree_terms_privacy") val isAgreeTermsPrivacy: Boolean,
    @SerialName("is_owner_esim_device") val isOwnerEsimDevice: Boolean,
    @SerialName("is_forcefully_create_checkout") val isForcefullyCreateCheckout: Boolean? = null,
    @SerialName("used_zenvedex") val usedZenvedex: Float? = null,
    val hash: String? = null,
    @SerialName("company_mode_invitation_id") val companyModeInvitationId: Int? = null,
)
