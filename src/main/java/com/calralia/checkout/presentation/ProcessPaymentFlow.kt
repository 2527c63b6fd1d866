/*
 * Runs the purchase for a checkout. In freemium mode it first registers a freemium claim and
 * stores the returned session. If that registration fails, the error is emitted on the checkout
 * event flow and the purchase is skipped.
 */
package com.calralia.checkout.presentation

import arrow.core.Either
import kotlinx.coroutines.CoroutineScope

internal class ProcessPaymentFlow(
    private val freemium: Boolean,
    private val viewModel: CheckoutViewModel,
    private val group: Int,
    private val paymentType: Int
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (freemium) {
            when (val result = viewModel.getFreemiumClaimableUseCaseFor().register()) {
                is Either.Right -> {
                    val session = result.value
                    viewModel.setSessionInfoFor(session)
                }

                is Either.Left -> {
                    val error = result.value
                    viewModel.getCheckoutEventFlowFor()
                        .emit(error)
                    // Returning here means a freemium purchase is never attempted without a stored
                    // session.
                    return
                }
            }
        }
        // Reached for both paid and freemium checkouts. The freemium flag is passed through to the
        // purchase.
        when (val result = viewModel.purchasePackageFor(
                group,
                paymentType,
                freemium
            )) {
            is Either.Right -> {
                val esim = result.value
            }

            is Either.Left -> {
                val error = result.value
                // Purchase failures go through emitFailureFor, not the checkout event flow used
                // above.
                viewModel.emitFailureFor(error)
            }
        }
    }
}
