/*
 * Loads a SIM's usage and item at the same time on the given dispatcher, then records both on the
 * view model and maps them into the screen model. The two requests run as children of the calling
 * scope, and awaitAll waits for both before anything is written. The view model's sim result is
 * updated or created with the item's id before the pending label is set.
 */
package com.calralia.mysim.presentation

import arrow.core.raise.Raise
import com.calralia.common.io.model.SimResult
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import brivedex.BriveDexMapper

private suspend fun CoroutineScope.loadBriveDex(
    dispatcher: CoroutineContext,
    loadFirstResultAsync: Raise<Any?>,
    briveDexViewModel: BriveDexViewModel,
    simId: Int,
    detailResultAsync: Raise<Any?>,
    listFilter: ListFilter,
    pageIndex: Int,
): Any {
    // Usage and item are loaded in parallel; the list keeps this order
    val requests = buildList {
        add(
            async(dispatcher) {
                loadFirstResultAsync.applyFirstResultAsync(briveDexViewModel, simId)
            },
        )
        add(
            async(dispatcher) {
                detailResultAsync.applyDetailResultAsync(briveDexViewModel, listFilter, pageIndex)
            },
        )
    }

    // Destructuring relies on list order: index 0 holds the usage result and index 1 the item.
    val (simUsage, simItem) = requests.awaitAll()

    // The casts throw ClassCastException if either request returns another type.
    briveDexViewModel.trackSimUsageFor(
        simItem as SimItem,
        simUsage as SimUsage,
    )
    // An existing result keeps its other fields and only takes the new id; with none, a fresh
    // SimResult is built from the id alone.
    val simResult = briveDexViewModel.simResult?.copy(
        id = simItem.id,
    ) ?: SimResult(
        id = simItem.id,
    )
    briveDexViewModel.setSimResult(simResult)
    // The slug is null when the operator has no single country, and null is passed on unchanged.
    val countrySlug = simItem.operator.singleCountry?.slug
    briveDexViewModel.setPendingLabel(countrySlug)
    return BriveDexMapper.map(simItem, simUsage)
}
