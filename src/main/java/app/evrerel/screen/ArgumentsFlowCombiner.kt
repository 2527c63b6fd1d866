/*
 * Turns six saved-state keys of a back stack entry into one stream of BackStackArguments for the
 * calling collector.
 */
package app.evrerel.screen

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ArgumentsFlowCombiner {
    suspend fun FlowCollector<BackStackArguments>.invoke(entry: NavBackStackEntry) {
        // Order is positional: CombinedArgumentsFlow reads index 0 as the agreement flag and index
        // 5 as the provider, so both places must change together; a key that is not set starts as
        // null.
        emitAll(
            CombinedArgumentsFlow(
                arrayOf(
                    entry.savedStateHandle.getStateFlow<Boolean?>("kycAgreementAccepted", null),
                    entry.savedStateHandle.getStateFlow<String?>("kycTransactionToken", null),
                    entry.savedStateHandle.getStateFlow<String?>("kycTransactionId", null),
                    entry.savedStateHandle.getStateFlow<Boolean?>("isOutOfStockOptIn", null),
                    entry.savedStateHandle.getStateFlow<Int?>("outOfStockPackageId", null),
                    entry.savedStateHandle.getStateFlow<String?>("kycProvider", null)
                )
            )
        )
    }
}
