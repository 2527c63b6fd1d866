/*
 * Holds a client secret, currency code and payment method id together.
 */
package com.calralia.ui.checkout.paymentmethod

internal data class GooglePayRenewalIntentResult(
    val clientSecret: String,
    val currencyCode: String,
    val paymentMethodId: String
)
