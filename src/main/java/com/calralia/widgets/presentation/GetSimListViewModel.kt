/*
 * Drives a widget's SIM picker: state goes to the screen through uiState, one-off outcomes through
 * eventFlow. loadSims checks the login, shows the user's SIMs, then loads the widget's saved SIM
 * and background and emits WidgetSimSelected. saveWidgetSim shows Loading, then saves the chosen
 * SIM while fetching its usage and the background, and emits the built widget SIM. In both methods
 * the calls run concurrently on the io() dispatcher inside an either block, so one failure ends
 * the whole block.
 */
package com.calralia.widgets.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import com.calralia.model.SimItem
import com.calralia.model.SimTypeInput
import com.calralia.model.SimUsage
import dispatchers.AiraloDispatchers
import sims.GetMySimsUseCase
import sims.GetSimUsageUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.IsUserLoggedInUseCase
import widgetusecase.GetWidgetSimUseCase
import widgetusecase.SaveWidgetSimUseCase
import widgetusecase.WidgetBackgroundTypeUseCase
import widgetmodel.WidgetSimFactory
import simlist.SimListEvent
import simlist.SimListState
import background.WidgetBackground

class GetSimListViewModel(
    private val getMySimsUseCase: GetMySimsUseCase,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val saveWidgetSimUseCase: SaveWidgetSimUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getWidgetBackgroundTypeUseCase: WidgetBackgroundTypeUseCase,
    private val getWidgetSimUseCase: GetWidgetSimUseCase,
    private val calraliaDispatchers: AiraloDispatchers,
) : ViewModel() {

    /**
     * With replay = 1, a collector that subscribes late, or again, still gets the most recent
     * event, such as NotLoggedIn sent before the screen started collecting.
     */
    private val eventFlow = MutableSharedFlow<SimListEvent>(replay = 1)
    val events: SharedFlow<SimListEvent> = eventFlow
    private val uiState = MutableStateFlow<SimListState>(SimListState.Loading)
    /**
     * Collects uiState only while the screen observes it and starts from Loading.
     */
    val uiStateFlow: StateFlow<SimListState> = uiState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SimListState.Loading,
    )

    fun loadSims(widgetId: Int) {
        viewModelScope.launch {
            // When the user is not logged in, uiState stays Loading and only the event tells the
            // screen what happened.
            if (!isUserLoggedInUseCase()) {
                eventFlow.emit(SimListEvent.NotLoggedIn)
                return@launch
            }
            // A failed fetch and an empty list both become Empty, so the screen cannot tell them
            // apart.
            getMySimsUseCase(SimTypeInput.MySims, true).fold(
                ifLeft = { uiState.value = SimListState.Empty },
                ifRight = { mySims ->
                    if (mySims.isEmpty()) {
                        uiState.value = SimListState.Empty
                    } else {
                        uiState.value = SimListState.Content(mySims)
                    }
                }
            )

            // The widget's saved SIM and its background are loaded in parallel on the dispatcher.
            either {
                val dispatcher = calraliaDispatchers.io()
                coroutineScope {
                    // A Left from either call leaves the either block, which cancels the other
                    // call; the ifLeft branch then ignores it, so no event is sent.
                    val widgetSim = async(dispatcher) { getWidgetSimUseCase(widgetId).bind() }
                    val widgetBackground =
                        async(dispatcher) { getWidgetBackgroundTypeUseCase(widgetId).bind() }
                    // awaitAll returns a list in argument order, so the first element is the saved
                    // SIM pair and the second is the background.
                    awaitAll(widgetSim, widgetBackground)
                }.let { (widgetSimResponse, background) ->
                    @Suppress("UNCHECKED_CAST")
                    widgetSimResponse as Pair<SimItem, SimUsage>
                    // The saved SIM comes back as a pair of the SIM and its usage, which
                    // WidgetSimFactory.create takes as two arguments.
                    WidgetSimFactory.create(widgetSimResponse.first, widgetSimResponse.second)
                        .withBackground(background as WidgetBackground)
                }
            }.fold(
                ifLeft = {},
                ifRight = { widgetSim ->
                    eventFlow.emit(SimListEvent.WidgetSimSelected(widgetSim))
                }
            )
        }
    }

    fun saveWidgetSim(widgetId: Int, sim: SimItem) {
        viewModelScope.launch {
            // Loading replaces the list while the save runs, and only the ifLeft branch below
            // changes uiState again.
            uiState.value = SimListState.Loading
            either {
                val dispatcher = calraliaDispatchers.io()
                coroutineScope {
                    val saveWidgetSim = async(dispatcher) { saveWidgetSimUseCase(widgetId, sim).bind() }
                    val simUsage = async(dispatcher) { getSimUsageUseCase(sim.id).bind() }
                    val widgetBackground =
                        async(dispatcher) { getWidgetBackgroundTypeUseCase(widgetId).bind() }
                    // Results come back in argument order: the saved SimItem, its usage, then the
                    // background, which the destructuring below relies on.
                    awaitAll(saveWidgetSim, simUsage, widgetBackground)
                }
            }.fold(
                ifLeft = {
                    uiState.value = SimListState.Empty
                },
                ifRight = { (saveWidgetSimResponse, simUsage, background) ->
                    val widgetSim = WidgetSimFactory.create(
                        saveWidgetSimResponse as SimItem,
                        simUsage as SimUsage
                    )
                        .withBackground(background as WidgetBackground)
                    eventFlow.emit(SimListEvent.WidgetSimSelected(widgetSim))
                }
            )
        }
    }
}
