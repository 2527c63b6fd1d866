/*
 * Merges an array of flows into BackStackArguments by position and passes each result on to the
 * collector.
 */
package app.evrerel.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedArgumentsFlow(private val flows: Array<Flow<Any?>>) : Flow<BackStackArguments> {
    override suspend fun collect(collector: FlowCollector<BackStackArguments>) {
        // combine emits only once every flow has a value, then again on any change; indices 0 to 5
        // must exist, and as? turns a mismatched type into null.
        combine(*flows) { values ->
            BackStackArguments(
                kycAgreementAccepted = values[0] as? Boolean,
                kycTransactionToken = values[1] as? String,
                kycTransactionId = values[2] as? String,
                isOutOfStockOptIn = values[3] as? Boolean,
                outOfStockPackageId = values[4] as? Int,
                kycProvider = values[5] as? String
            )
        }.collect(collector)
    }
}
