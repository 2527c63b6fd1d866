package com.calralia.shared.model

import card.CardModel
import gateway.GatewayModel
import com.calralia.ui.profile.orders.adapters.PaymentDetailType

/**
 * Every field is nullable with a null default, so a row can be built with only the fields it
 * displays.
 */
data class PaymentDetailModel(
    val formattedPrice: String? = null,
    val title: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val gatewayModel: GatewayModel? = null,
    val paymentDetailRowType: PaymentDetailType? = null,
    val cardModel: CardModel? = null,
    val discountRate: String? = null
)
