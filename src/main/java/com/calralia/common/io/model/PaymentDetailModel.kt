/*
 * One display row of payment details, in which a row fills only the fields it uses.
 */
package com.calralia.common.io.model

import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.Gateway

/**
 * Every field defaults to null, and paymentDetailRowType tags which kind of row this is.
 */
data class PaymentDetailModel(
    val formattedPrice: String? = null,
    val discount: String? = null,
    val title: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val gatewayModel: Gateway? = null,
    val paymentDetailRowType: PaymentDetailRowType? = null,
    val cardModel: CreditCard? = null,
    val discountRate: String? = null
)
