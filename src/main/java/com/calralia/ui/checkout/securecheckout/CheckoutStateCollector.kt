/*
 * Routes each CheckoutState to the fragment: a loaded state shows its message, and an error state
 * opens a dialog with its error.
 */
package com.calralia.ui.checkout.securecheckout

import com.calralia.checkout.presentation.CheckoutState

internal class CheckoutStateCollector(
    private val fragment: SecureCheckoutFragment
) {
    suspend operator fun invoke(state: CheckoutState) = when (state) {
        is CheckoutState.LoadedState -> fragment.onCheckoutMessage(state.message)
        is CheckoutState.ErrorState -> fragment.onShowDialog(state.error)
    }
}
