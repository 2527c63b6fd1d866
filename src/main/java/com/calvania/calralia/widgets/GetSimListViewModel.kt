/*
 * Backs a screen where the user picks which SIM a home-screen widget shows, publishing a screen
 * state plus one-off events. initData first checks login, emitting NotLoggedIn and stopping if the
 * user is logged out; otherwise it fills the state from the user's SIM list, then loads the
 * widget's stored SIM, usage and background together and emits WidgetSimLoaded. saveWidgetSim
 * shows Loading, saves the choice while fetching usage and background, then emits WidgetSimLoaded
 * or falls back to Empty.
 */
package com.calvania.calralia.widgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.continuations.either
import arrow.fx.coroutines.parZip
import com.calvania.calralia.model.SimItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AiraloDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.GetMySimsUseCase
import usecase.GetSimUsageUseCase
import usecase.GetWidgetBackgroundTypeUseCase
import usecase.GetWidgetSimUseCase
import usecase.IsUserLoggedInUseCase
import usecase.SaveWidgetSimUseCase
import widgetsim.combine
import widgetsim.pair

@HiltViewModel
class GetSimListViewModel @Inject constructor(
    private val getMySimsUseCase: GetMySimsUseCase,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val saveWidgetSimUseCase: SaveWidgetSimUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase,
    private val getWidgetSimUseCase: GetWidgetSimUseCase,
    private val calraliaDispatchers: AiraloDispatchers
) : ViewModel() {

    /**
     * A replay of 1 keeps the latest event, so a collector that subscribes after the emit still
     * receives it.
     */
    private val eventsFlow = MutableSharedFlow<Any?>(1)
    val events: SharedFlow<Any?> = eventsFlow

    private val _state = MutableStateFlow<ScreenState>(Loading)
    /**
     * The upstream is collected only while someone subscribes, but each new subscriber still gets
     * the current value of _state.
     */
    val state: StateFlow<ScreenState> = _state
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            Loading
        )

    fun initData(widgetId: Int) {
        viewModelScope.launch {
            // When logged out the state is never changed here, so it stays Loading.
            if (!isUserLoggedInUseCase()) {
                eventsFlow.emit(NotLoggedIn)
                return@launch
            }

            // A failed fetch and an empty list both end in Empty, so the UI cannot tell them
            // apart.
            when (val result = getMySimsUseCase(
                GetMySimsUseCase.Type.NORMAL,
                true
            )) {
                is Either.Right -> {
                    if (result.value.isEmpty()) {
                        _state.value = Empty
                    } else {
                        _state.value = Content(result.value)
                    }
                }
                is Either.Left -> {
                    _state.value = Empty
                }
            }

            // Loads the widget's sim and its background type in parallel
            val resultData = either {
                // If either call returns Left, bind cancels the other branch and the whole either
                // block yields that Left.
                parZip(
                    calraliaDispatchers.io(),
                    { getWidgetSimUseCase(widgetId).bind() },
                    { getWidgetBackgroundTypeUseCase(widgetId).bind() }
                ) { (sim, usage), backgroundType ->
                    combine(pair(sim, usage), backgroundType)
                }
            }
            // On Left no event is sent and the state from the SIM list stays as it was.
            when (resultData) {
                is Either.Right -> { eventsFlow.emit(WidgetSimLoaded(resultData.value)) }
                is Either.Left -> { }
            }
        }
    }

    fun saveWidgetSim(widgetId: Int, sim: SimItem) {
        viewModelScope.launch {
            _state.value = Loading

            // Saves the sim while loading its usage and the widget background type in parallel
            val result = either {
                // The save runs alongside the usage and background reads, so those reads do not
                // wait for the save to finish.
                parZip(
                    calraliaDispatchers.io(),
                    { saveWidgetSimUseCase(widgetId, sim).bind() },
                    { getSimUsageUseCase(sim.id).bind() },
                    { getWidgetBackgroundTypeUseCase(widgetId).bind() }
                ) { savedSim, usage, background ->
                    combine(pair(savedSim, usage), background)
                }
            }

            when (result) {
                is Either.Right -> {
                    eventsFlow.emit(WidgetSimLoaded(result.value))
                }

                is Either.Left -> {
                    // Any failing branch replaces the current list with Empty.
                    _state.value = Empty
                }
            }
        }
    }
}
