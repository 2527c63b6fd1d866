/*
 * Bundles one checkout payment method: a required gateway type and payment method, plus optional
 * image URLs or resource id, texts, card details, Stripe id and organisation request.
 */
package com.calralia.shared.model

import com.calralia.sdk.model.GatewayType
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCreditCardModel
import com.calralia.sdk.model.OrganisationRequest

/**
 * Only the first two parameters lack defaults, so construction needs just those and the rest start
 * null.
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
