/*
 * Describes the body of a payment intent request as a serializable data class, with each property
 * bound to a JSON key and the camelCase names renamed to the snake_case keys given by SerialName.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must pass alias, channel, price, gatewayId and both non-null Boolean flags, with alias
 * allowed to be null; the six other fields default to null when left out.
 */
@Serializable
internal data class PaymentIntentRequestEntity(
    val alias: String?,
    @SerialName("save_card")
    val saveCard: String? = null,
    val loyalty: String? = null,
    val channel: String,
    val price: Float,
    @SerialName("gateway_id")
    val gatewayId: Int,
    @SerialName("is_agree_terms_privacy")
    val isAgreeTermsPrivacy: Boolean,
    @SerialName("is_owner_esim_device")
    val isOwnerEsimDevice: Boolean,
    @SerialName("is_forcefully_create_checkout")
    val isForcefullyCreateCheckout: Boolean? = null,
    @SerialName("used_zenvedex")
    val usedZenvedex: Float? = null,
    val hash: String? = null,
    @SerialName("company_mode_invitation_id")
    val companyModeInvitationId: Int? = null
)
