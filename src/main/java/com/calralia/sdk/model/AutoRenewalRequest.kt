/*
 * Immutable value pairing an on/off flag with a package request and optional card and
 * payment-method ids.
 */
package com.calralia.sdk.model

data class AutoRenewalRequest(
    val cardId: CardReference?,
    val isEnabled: Boolean,
    val simId: PackageRequest,
    val paymentMethodId: String?,
)
