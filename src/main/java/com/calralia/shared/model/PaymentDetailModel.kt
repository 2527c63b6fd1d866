/*
 * Carries the display values for one payment detail row: text fields plus an optional gateway,
 * saved card and row type.
 */
package com.calralia.shared.model

import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.Gateway

/**
 * Every property defaults to null, so any subset can be set.
 */
data class PaymentDetailModel(
    val formattedPrice: String? = null,
    val title: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val gatewayModel: Gateway? = null,
    val paymentDetailRowType: PaymentDetailRowType? = null,
    val cardModel: CreditCard? = null,
    val discountRate: String? = null
)
