/*
 * Loads packages and orders at the same time on the given context, and passes both to
 * updatePackagesStateFor once both finish. If either load fails, coroutineScope cancels the other
 * and rethrows.
 */
package com.calralia.mysim.presentation

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

suspend fun CountriesState.loadTwoListsAndMerge(
    context: CoroutineContext,
    page: Int,
    secondPage: Int
) {
    coroutineScope {
        val packagesDeferred = async(context) { fetchFirstListAsync(page) }
        val ordersDeferred = async(context) { fetchSecondListAsync(secondPage) }

        // The destructuring follows the order of the arguments.
        val (packages, orders) = awaitAll(packagesDeferred, ordersDeferred)

        // awaitAll loses the element types, so restore them here
        updatePackagesStateFor(packages as List<Package>, orders as List<Order>)
    }
}
