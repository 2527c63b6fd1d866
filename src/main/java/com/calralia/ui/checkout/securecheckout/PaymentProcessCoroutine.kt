/*
 * Loads everything the secure checkout screen needs through the passed view model. When buyPackage
 * is true, checkout data is fetched and stored first, and a failure emits its message to errorFlow
 * and ends the call. Checkout and payment methods then load in parallel, and both results go with
 * the package id and quantity to showCheckout, while any raised error is emitted and logged.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import errors.errorEntity
import kotlinx.coroutines.Job
import timber.log.Timber

private class PaymentProcessCoroutine(
    private val buyPackage: Boolean,
    private val model: SecureCheckoutViewModel,
    private val randomPackageId: Int,
    private val quantity: Int
) {

    suspend operator fun invoke() {
        if (buyPackage) {
            val stateFlow = model.checkoutUseCase.fetch()
            when (stateFlow) {
                is Either.Right -> {
                    model.setCheckoutData(stateFlow.value)
                }
                is Either.Left -> {
                    val error = stateFlow.value
                    model.errorFlow.emit(error.message())

                    return
                }
            }
        }

        // Both loads run in parallel within this scope; any raised error is reported below
        either {
            // Removing the Job keeps the view model scope's other context elements without tying
            // the parallel branches to the view model's Job.
            parZip(
                model.viewModelScope.coroutineContext.minusKey(Job),
                { model.loadCheckout(buyPackage).bind() },
                { model.loadPaymentMethods().bind() }
            ) { checkout, paymentMethods ->
                model.showCheckout(checkout, paymentMethods, randomPackageId, quantity)
            }
        }.onRight {
        }.onLeft {
            model.errorFlow.emit(it.errorEntity())
            Timber.e(it.errorEntity())
        }
    }
}
