/*
 * Sends each payment method event from a flow to the view model.
 */
package com.calralia.checkout.presentation

import app.util.CheckoutPaymentFlow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentEventCollector(private val viewModel: CheckoutViewModel) :
    FlowCollector<CheckoutPaymentFlow.PaymentMethodEvent> {

    override suspend fun emit(value: CheckoutPaymentFlow.PaymentMethodEvent) {
        // Organisation events confirm the payment at once. Regular events only mark the method as
        // checked.
        when (value) {
            is CheckoutPaymentFlow.PaymentMethodEvent.Organisation -> viewModel.confirmSelectedPayment(
                value.paymentMethod
            )

            is CheckoutPaymentFlow.PaymentMethodEvent.Regular -> viewModel.setCheckedPaymentModel(value.paymentMethod)
        }
    }
}
