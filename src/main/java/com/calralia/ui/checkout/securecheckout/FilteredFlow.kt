/*
 * A Flow of only Success states, built by collecting the upstream UiState flow through
 * FilteredCollector.
 */
package com.calralia.ui.checkout.securecheckout

import app.home.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: Flow<HomeViewModel.UiState>
) : Flow<HomeViewModel.UiState.Success> {
    override suspend fun collect(collector: FlowCollector<HomeViewModel.UiState.Success>) {
        // Each collect call subscribes to upstream separately, with a fresh filter wrapped around
        // that call's collector.
        upstream.collect(FilteredCollector(collector))
    }
}
