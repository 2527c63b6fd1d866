/*
 * Flow collector that passes each emitted sim usage response to the fragment's usage handler, one
 * at a time.
 */
package com.calralia.ui.mysims

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val fragment: MySimFragment) : FlowCollector<MySimsViewModel2.SimUsageResponse> {

    suspend fun onEmitEvent(it: MySimsViewModel2.SimUsageResponse) {
        fragment.handleUsageResponse(it)
    }

    /**
     * Delegates to onEmitEvent, so both entry points behave alike.
     */
    override suspend fun emit(value: MySimsViewModel2.SimUsageResponse) = onEmitEvent(value)
}
