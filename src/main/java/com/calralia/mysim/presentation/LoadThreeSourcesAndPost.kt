/*
 * Fetches packages, top-up packages and orders in parallel on the given context. Packages and
 * orders then go into one state update, and the top-up result goes into another. coroutineScope
 * waits for all three, and one failure cancels the rest.
 */
package com.calralia.mysim.presentation

import app.event.Event
import arrow.core.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

suspend fun CountriesState.loadThreeSourcesAndPost(
    context: CoroutineContext,
    shouldSetProgress: Boolean,
    page: Int,
    topUpPage: Int,
    ordersPage: Int
) = coroutineScope {

    val packagesDeferred  = async(context) { fetchFirstListAsync2(page) }        // → List<Package>
    val topUpDeferred     = async(context) { fetchEitherAsync(topUpPage) }     // → Either<Problem, TopUp>
    val ordersDeferred    = async(context) { fetchThirdListAsync(ordersPage) }        // → List<Order>

    // The indices below must follow the argument order here, because awaitAll gives back untyped
    // results.
    val result = awaitAll(packagesDeferred, topUpDeferred, ordersDeferred)
    val packages = result[0] as List<Package>
    val topUp    = result[1] as Either<ProblemInfo, TopUp>
    val orders   = result[2] as List<Order>

    updatePackagesStateFor(packages, orders)
    handleTopUpPackagesFor(topUp)
    if (shouldSetProgress) {
        progressLiveData.postValue(Event(Unit))
    }
}
