/*
 * Wraps a Gateway as either the front credit card row or a regular payment method row; each copies
 * the gateway type's value.
 */
package com.calralia.ui.checkout.paymentmethod

import com.calralia.sdk.model.Gateway

internal sealed class PaymentMethodAdapterData {
    data class CreditCard(val gateway: Gateway) : PaymentMethodAdapterData() {
        val gatewayType = gateway.gatewayType.value
    }
    data class PaymentMethodItem(val gateway: Gateway) : PaymentMethodAdapterData() {
        val gatewayType = gateway.gatewayType.value
    }
}
