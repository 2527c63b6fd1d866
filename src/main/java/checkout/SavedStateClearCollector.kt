package checkout

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * SavedStateClearCollector:
 * - FlowCollector that passes the saved-state values on and removes them from the current back stack entry.
 */
class SavedStateClearCollector(
    private val onState: (
        zenveDex: Float?,
        couponCode: String?,
        selectedPaymentCard: String?
    ) -> Unit,
    private val navController: NavController
) : FlowCollector<Triple<Float?, String?, String?>> {
    /**
     * The callback runs before the keys are removed, so the values reach onState before they are
     * cleared.
     */
    override suspend fun emit(value: Triple<Float?, String?, String?>) {
        val (zenveDex, couponCode, selectedPaymentCard) = value
        onState(zenveDex, couponCode, selectedPaymentCard)

        // Clear the consumed values from the saved state
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.remove<Float>("zenvedex")
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.remove<String>("couponCode")
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.remove<String>("selectedPaymentCard")
    }
}
