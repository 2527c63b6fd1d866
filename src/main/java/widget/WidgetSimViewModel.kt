/*
 * Drives a widget's SIM setup screen by publishing a loading, idle or loaded state for the SIM
 * list, plus one-off events that carry ready widget data. loadWidget checks login and refreshes
 * the SIM list, then builds widget data from the stored SIM, its usage and the background type.
 * saveWidgetSim stores a chosen SIM and builds the same data from freshly fetched usage. Both
 * paths run their lookups in parallel inside an either block, so the first failing bind turns the
 * whole result into a Left and cancels the sibling lookups. State and events are written only from
 * coroutines launched in viewModelScope.
 */
package widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import app.di2.DispatcherProvider
import kotlinx.coroutines.Job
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
import app.calralia.gateway.GetMySimsUseCase
import app.calralia.gateway.GetSimUsageUseCase
import model.WidgetSim
import uq.createWidgetData
import uq.withBackgroundType
import app.widget2.GetWidgetBackgroundTypeUseCase
import app.widget2.GetWidgetSimUseCase
import app.widget2.SaveWidgetSimUseCase

@Suppress("LongParameterList")
class WidgetSimViewModel(
    private val getMySimsUseCase: GetMySimsUseCase,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val saveWidgetSimUseCase: SaveWidgetSimUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase,
    private val getWidgetSimUseCase: GetWidgetSimUseCase,
    private val calraliaDispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors have taken it.
     */
    private val mutableEvents = MutableSharedFlow<WidgetEvent>()
    val events: SharedFlow<WidgetEvent> = mutableEvents

    private val mutableState: MutableStateFlow<WidgetMarker> = MutableStateFlow(SimsLoading.INSTANCE)
    /**
     * Starts at SimsLoading, matching the initial value of mutableState, so collectors see loading
     * before any load has run.
     */
    val state: StateFlow<WidgetMarker> = mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SimsLoading.INSTANCE)

    fun loadWidget(widgetId: Int) {
        viewModelScope.launch {
            // A logged-out user gets SimsEmitted, and neither the SIM list nor the widget data is
            // fetched.
            if (!isUserLoggedInUseCase()) {
                mutableEvents.emit(WidgetEvent.SimsEmitted)
                return@launch
            }
            // A failed fetch and an empty list both end in SimsIdle, and only a non-empty list is
            // published as SimsLoaded. The widget data below is built whatever this outcome was.
            getMySimsUseCase.getMySims(displayMode = ListFilter.Normal, forceRefresh = true).fold(
                {
                    mutableState.value = SimsIdle.INSTANCE
                },
                { sims ->
                    if (sims.isEmpty()) {
                        mutableState.value = SimsIdle.INSTANCE
                    } else {
                        mutableState.value = SimsLoaded(sims)
                    }
                }
            )
            val widgetSim: Either<Any, WidgetSim> = either {
                // Dropping the Job key keeps the dispatcher and other context elements while the
                // async children stay parented to the coroutineScope below, so a failure in one
                // cancels the other.
                val context = viewModelScope.coroutineContext.minusKey(Job)
                // The stored SIM (with its usage) and the background type are fetched in parallel
                coroutineScope {
                    // These children run on the viewModelScope dispatcher inside this scope, so they
                    // are cancelled when the ViewModel is cleared.
                    val sim = async(context) {
                        getWidgetSimUseCase.loadSimWithUsage(widgetId).bind()
                    }
                    val widgetBackgroundType = async(context) {
                        getWidgetBackgroundTypeUseCase.loadWidgetBackground(widgetId).bind()
                    }
                    awaitAll(sim, widgetBackgroundType).let {
                        // awaitAll returns results in argument order, so index 0 is the
                        // SIM-with-usage pair and index 1 is the background type; reordering the
                        // async list breaks these casts.
                        val simWithUsage = it[0] as Pair<*, *>
                        withBackgroundType(
                            widgetSim = createWidgetData(
                                sim = simWithUsage.first as SimItem,
                                usage = simWithUsage.second as SimUsage
                            ),
                            backgroundType = it[1] as WidgetBackgroundType
                        )
                    }
                }
            }

            // A Left is ignored here, so a failed lookup emits no event and leaves the state as
            // set above.
            widgetSim
                .fold(
                    { },
                    {
                        mutableEvents.emit(WidgetEvent.WidgetSimSaved(it))
                    }
                )
        }
    }

    fun saveWidgetSim(widgetId: Int, sim: SimItem) {
        viewModelScope.launch {
            // Loading is set before the save and stays in place on success; only a failure moves
            // the state to SimsIdle.
            mutableState.value = SimsLoading.INSTANCE
            val widgetSim: Either<Any, WidgetSim> = either {
                val io = calraliaDispatchers.io
                // Saving the SIM, loading its usage and the background type run in parallel
                coroutineScope {
                    val deferredSaveWidgetSim = async(io) {
                        saveWidgetSimUseCase.saveWidgetSim(simId = widgetId, sim = sim).bind()
                    }
                    val deferredUsage = async(io) {
                        getSimUsageUseCase.fetchPackage(sim.id).bind()
                    }
                    val widgetBackgroundType = async(io) {
                        getWidgetBackgroundTypeUseCase.loadWidgetBackground(widgetId).bind()
                    }
                    // The indices follow the awaitAll argument order: the saved SIM, then its
                    // usage, then the background type.
                    awaitAll(deferredSaveWidgetSim, deferredUsage, widgetBackgroundType).let {
                        withBackgroundType(
                            widgetSim = createWidgetData(
                                sim = it[0] as SimItem,
                                usage = it[1] as SimUsage
                            ),
                            backgroundType = it[2] as WidgetBackgroundType
                        )
                    }
                }
            }

            widgetSim
                .fold({
                    mutableState.value = SimsIdle.INSTANCE
                }, { widgetData ->
                    mutableEvents.emit(WidgetEvent.WidgetSimSaved(widgetData))
                })
        }
    }
}
