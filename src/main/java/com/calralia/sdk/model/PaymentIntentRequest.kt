/*
 * Request for a payment intent. Alias, channel, price, gateway id and the two consent flags must
 * be passed, and all other fields default to null.
 */
package com.calralia.sdk.model

data class PaymentIntentRequest(
    val alias: String?,
    val saveCard: String? = null,
    val loyalty: String? = null,
    val channel: String,
    val price: Float,
    val gatewayId: Int,
    val isAgreeTermsPrivacy: Boolean,
    val isOwnerEsimDevice: Boolean,
    val isForcefullyCreateCheckout: Boolean? = null,
    val usedZenvedex: Float? = null,
    val freemiumHash: String? = null,
    val companyModeInvitationId: Int? = null,
)
