/*
 * Combines the given entry's saved-state values under zenvedex, couponCode and
 * selectedPaymentCard, each defaulting to null, into a Triple, and forwards each combination to
 * the collector. A change to any key emits a new Triple.
 */
package checkout

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * PaymentStateObserver:
 * - Observes navBackStackEntry SavedStateHandle flows.
 * - Combines zenvedex, couponCode, and selectedPaymentCard into a single stream.
 */
class PaymentStateObserver {
    suspend operator fun invoke(
        collector: FlowCollector<Triple<Float?, String?, String?>>,
        currentBackStackEntry: NavBackStackEntry) {
        val savedStateHandle = currentBackStackEntry.savedStateHandle
        val orders = combine(
            savedStateHandle.getStateFlow<Float?>("zenvedex", null),
            savedStateHandle.getStateFlow<String?>("couponCode", null),
            savedStateHandle.getStateFlow<String?>("selectedPaymentCard", null)
        ) { zenveDex, couponCode, selectedPaymentCard ->
            Triple(zenveDex, couponCode, selectedPaymentCard)
        }
        // The state flows never complete, so this call suspends until the coroutine is cancelled.
        collector.emitAll(orders)
    }
}
