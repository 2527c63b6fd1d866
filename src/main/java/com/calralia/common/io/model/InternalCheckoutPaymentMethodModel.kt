/*
 * Holds one payment option shown at checkout, combining its gateway type, payment method, display
 * details, optional card entry and organisation request.
 */
package com.calralia.common.io.model

import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.OrganisationRequest

/**
 * Only the gateway type and payment method are required; every other field defaults to null, so
 * callers fill in just the details that apply.
 */
data class InternalCheckoutPaymentMethodModel(
    val paymentMethodId: GatewayType,
    val paymentMethod: CalraliaPaymentMethod,
    val paymentMethodImageUrl: String? = null,
    val paymentMethodImage: Int? = null,
    val paymentMethodDarkImageUrl: String? = null,
    val paymentMethodTitle: String? = null,
    val paymentMethodSubtitle: String? = null,
    val internalCreditCardModel: InternalCreditCardModel? = null,
    val paymentMethodStripeId: String? = null,
    val organisationId: OrganisationRequest? = null
)
