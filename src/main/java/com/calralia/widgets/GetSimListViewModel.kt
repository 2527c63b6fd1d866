/*
 * Backs a widget's sim picker. It loads the user's active sims into a UI state flow. For a given
 * widget id, it merges a sim, its usage and the widget's background type into one mapped value,
 * which it sends as a WidgetSimSelected event. refreshSims checks login, fills the list, then
 * reads the widget's current selection, while saveWidgetSim stores a chosen sim and reports the
 * same kind of event.
 */
package com.calralia.widgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c6.ContextRunner
import com.calralia.model.SimItem
import com.calralia.model.SimUsage
import db.SimStatusFilter
import db.WidgetBackgroundType
import df.EmptyState
import df.LoadedState
import df.LoadingState
import df.ReloadEvent
import df.SimListUiState
import df.WidgetSimSelected
import ef.map
import ef.toWidgetSimData
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import la.GetMySimsUseCase
import la.GetSimUsageUseCase
import la.GetWidgetBackgroundTypeUseCase
import la.GetWidgetSimUseCase
import usecase.IsUserLoggedInUseCase
import la.SaveWidgetSimUseCase
import q8.CalraliaDispatchers

internal class GetSimListViewModel(
    private val getMySimsUseCase: GetMySimsUseCase,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val saveWidgetSimUseCase: SaveWidgetSimUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase,
    private val getWidgetSimUseCase: GetWidgetSimUseCase,
    private val calraliaDispatchers: CalraliaDispatchers,
) : ViewModel() {

    /**
     * With a replay of one, the latest event, such as ReloadEvent or WidgetSimSelected, still
     * reaches a collector that subscribes after it was emitted.
     */
    private val mutableEvents = MutableSharedFlow<Any>(replay = 1)
    val events: SharedFlow<Any> = mutableEvents

    private val mutableUiState = MutableStateFlow<SimListUiState>(LoadingState)

    /**
     * Read-only view of the private state, shared in viewModelScope while there are subscribers
     * and reporting LoadingState before then.
     */
    val uiState = mutableUiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = LoadingState
        )

    fun refreshSims(widgetId: Int) {
        viewModelScope.launch {
            // A logged-out user gets only ReloadEvent, and neither the sim list nor the widget's
            // selection is read.
            if (!isUserLoggedInUseCase()) {
                mutableEvents.emit(ReloadEvent)
                return@launch
            }

            // A failed load is shown the same way as an empty list, as EmptyState.
            getMySimsUseCase(SimStatusFilter.ACTIVE, true).fold(
                onSuccess = { simList ->
                    mutableUiState.value = if (simList.isEmpty()) {
                        EmptyState
                    } else {
                        LoadedState(simList)
                    }
                },
                onFailure = {
                    mutableUiState.value = EmptyState
                }
            )

            // Runs only after the list state has been set, since both steps run one after the
            // other in the same coroutine.
            ContextRunner { collector ->
                val dispatcher = calraliaDispatchers.io()
                // The widget's sim and background type are loaded in parallel.
                coroutineScope {
                    val simAsyncResult = async(dispatcher) { collector.bind(getWidgetSimUseCase(widgetId)) }
                    val backgroundTypeAsyncResult =
                        async(dispatcher) { collector.bind(getWidgetBackgroundTypeUseCase(widgetId)) }
                    // awaitAll returns an untyped list in argument order, so the casts below rely
                    // on index 0 being the sim and usage pair and index 1 the background type;
                    // reordering the async calls means changing these indexes.
                    val results = awaitAll(simAsyncResult, backgroundTypeAsyncResult)
                    val sim = results[0] as Pair<SimItem, SimUsage>
                    val backgroundType = results[1] as WidgetBackgroundType
                    val mappedSim = sim.first.toWidgetSimData(sim.second)
                    map(
                        item = mappedSim,
                        backgroundType = backgroundType,
                    )
                }
            }.fold(
                onSuccess = { sim ->
                    mutableEvents.emit(WidgetSimSelected(sim))
                },
                onFailure = {
                }
            )
        }
    }

    fun saveWidgetSim(widgetId: Int, sim: SimItem) {
        viewModelScope.launch {
            // The list is replaced by LoadingState while saving; on success it stays that way, and
            // the WidgetSimSelected event carries the outcome.
            mutableUiState.value = LoadingState

            ContextRunner { collector ->
                val dispatcher = calraliaDispatchers.io()
                // Saving the sim and loading its usage and background type run in parallel.
                coroutineScope {
                    val simAsyncResult = async(dispatcher) { collector.bind(saveWidgetSimUseCase(widgetId, sim)) }
                    // Usage is fetched by the passed sim's id, so it runs alongside the save
                    // rather than after it.
                    val usageAsyncResult = async(dispatcher) { collector.bind(getSimUsageUseCase(sim.id)) }
                    val widgetBackgroundTypeAsyncResult =
                        async(dispatcher) { collector.bind(getWidgetBackgroundTypeUseCase(widgetId)) }

                    val results = awaitAll(simAsyncResult, usageAsyncResult, widgetBackgroundTypeAsyncResult)
                    // Index 0 is the SimItem returned by the save, not the argument, and it is
                    // paired with the usage at index 1.
                    val mappedUsage = (results[0] as SimItem).toWidgetSimData(results[1] as SimUsage)
                    map(
                        item = mappedUsage,
                        backgroundType = results[2] as WidgetBackgroundType,
                    )
                }
            }.fold(
                onSuccess = { simItem ->
                    mutableEvents.emit(WidgetSimSelected(simItem))
                },
                onFailure = {
                    mutableUiState.value = EmptyState
                }
            )
        }
    }
}
