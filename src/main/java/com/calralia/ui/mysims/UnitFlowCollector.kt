/*
 * Flow collector that calls the fragment's showKycOf for every emitted Unit signal.
 */
package com.calralia.ui.mysims

import kotlinx.coroutines.flow.FlowCollector

internal class UnitFlowCollector(private val fragment: MySimFragment) : FlowCollector<Unit> {

    suspend fun onEmitUnit(it: Unit) {
        fragment.showKycOf()
    }

    override suspend fun emit(value: Unit) = onEmitUnit(value)
}
