/*
 * Loads usage and SIM type data concurrently, stores them on the view model, records the SIM id
 * and operator name, then maps both into the function's return value.
 */
package com.calralia.ui.mysims.detail

import com.calralia.model.SimItem
import com.calralia.model.SimTypeInput
import com.calralia.model.SimUsage
import com.calralia.shared.model.SimResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.CoroutineContext
import result.BriveDexResultSink
import brivedex.BriveDexMapper

internal suspend fun BriveDexViewModel.briveDexLoadAllItems(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    usageSink: BriveDexResultSink,
    esimIndex: Int,
    simSink: BriveDexResultSink,
    input: SimTypeInput,
    simTypeIndex: Int,
) =
    run {
        // Index 0 holds the usage load and index 1 the SIM type load, matching the casts below.
        val results =
            awaitAll(
                scope.async(dispatcher) { briveDexLoadItem(usageSink, esimIndex) },
                scope.async(dispatcher) { briveDexLoadByType(simSink, input, simTypeIndex) },
            )
        val usage = results[0] as SimUsage
        val simItem = results[1] as SimItem
        updateSimAndUsage(simItem, usage)
        // With no current result, a default SimResult is used, and copy changes only simId.
        val baseResult = currentResult() ?: SimResult()
        setResult(
            baseResult.copy(
                simId = simItem.id,
            ),
        )
        setOperatorName(simItem.details.operator?.name)
        BriveDexMapper.map(simItem, usage)
    }
