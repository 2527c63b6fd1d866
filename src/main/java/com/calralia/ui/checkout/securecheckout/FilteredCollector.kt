/*
 * Wraps a collector of Success states and passes on only those; every other UiState is dropped.
 */
package com.calralia.ui.checkout.securecheckout

import app.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(
    private val collector: FlowCollector<HomeViewModel.UiState.Success>
) : FlowCollector<HomeViewModel.UiState> {
    /**
     * The safe cast yields null for non-Success values, so let skips them without error.
     */
    override suspend fun emit(value: HomeViewModel.UiState) {
        (value as? HomeViewModel.UiState.Success)?.let { collector.emit(it) }
    }
}
