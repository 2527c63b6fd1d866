package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Response of initiate refund claim.
 *
 * @property id The refund claim identifier.
 * @property status The refund claim status.
 * @property questionId The question identifier.
 * @property zenvedexCredit The Zenvedex credit.
 * @property pricingType The question pricing type.
 * @property originalPaymentCredit The credit to the original payment method.
 * @property zendesk The Zendesk metadata.
 */
@Serializable
data class InitiateRefundClaimResponse(
    val id: String,
    val status: RefundClaimStatus,
    val questionId: RefundQuestionId,
    val zenvedexCredit: Price? = null,
    val pricingType: RefundPricingType? = null,
    val originalPaymentCredit: OriginalPaymentCredit? = null,
    val zendesk: ZendeskMetadata? = null,
) {
    /**
     * Credit to the original payment method.
     *
     * @property paymentMethodCredit The Price of payment method credit.
     * @property zenvedexCredit The Price of zenvedex credit.
     */
    @Serializable
    data class OriginalPaymentCredit(
        val paymentMethodCredit: Price?,
        val zenvedexCredit: Price?,
    )
}
