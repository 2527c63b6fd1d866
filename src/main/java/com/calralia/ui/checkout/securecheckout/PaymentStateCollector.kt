/*
 * Maps each registrar outcome to fragment feedback: a dismissal shows a single action, and a
 * failure shows its message.
 */
package com.calralia.ui.checkout.securecheckout

import freemium.FingerprintRegistrar

internal class PaymentStateCollector(
    private val fragment: SecureCheckoutFragment
) {
    suspend operator fun invoke(state: FingerprintRegistrar.Outcome) = when (state) {
        FingerprintRegistrar.Outcome.Dismissed -> fragment.onSingleActionShown()
        is FingerprintRegistrar.Outcome.Failed -> fragment.onCheckoutMessage(state.message)
    }
}
