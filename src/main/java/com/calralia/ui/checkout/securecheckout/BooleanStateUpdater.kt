/*
 * Forwards a nullable boolean to the checkout fragment; a null value does nothing.
 */
package com.calralia.ui.checkout.securecheckout

internal class BooleanStateUpdater(
    private val fragment: SecureCheckoutFragment
) {
    suspend operator fun invoke(value: Boolean?) {
        value?.let {
            fragment.onCheckoutStateChanged(it)
            // A false value also requests a retry, after the state change has been reported.
            if (!it) fragment.onRetryRequested()
        }
    }
}
