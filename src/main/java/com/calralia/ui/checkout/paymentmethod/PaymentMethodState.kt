/*
 * Models the payment method screen as Loading, Error or Success. Success carries the gateways, the
 * organisations, whether Google Pay is shown for renewals, and the currency code.
 */
package com.calralia.ui.checkout.paymentmethod

import com.calralia.sdk.model.Organisation
import kotlinx.collections.immutable.ImmutableList
import com.calralia.sdk.model.Gateway

internal sealed interface PaymentMethodState {

    data object Error : PaymentMethodState

    data object Loading : PaymentMethodState

    data class Success (
        val gateways : List<Gateway>,
        val organisations : ImmutableList<Organisation>,
        val showGooglePayForRenewals: Boolean,
        val currencyCode: String
    ) : PaymentMethodState
}
