/*
 * Runs the usage and SIM fetches concurrently, then hands both results to the view model.
 */
package com.calralia.ui.mysims.detail

import arrow.core.Either
import com.calralia.model.SimItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.CoroutineContext

internal suspend fun BriveDexViewModel.briveDexLoadAll(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    simUsageItem: SimItem,
    simInfoItem: SimItem,
) {
    // Results keep argument order: index 0 is usage and index 1 is the SIM result; an exception
    // from either fetch is rethrown here before any update runs.
    val results =
        awaitAll(
            scope.async(dispatcher) { briveDexFetchUsage(simUsageItem) },
            scope.async(dispatcher) { briveDexFetchSim(simInfoItem) },
        )

    @Suppress("UNCHECKED_CAST")
    updateUsages(results[0] as List<SimUsageItem>)

    @Suppress("UNCHECKED_CAST")
    updateSimResult(results[1] as Either<Failure, SimCard>)
}
