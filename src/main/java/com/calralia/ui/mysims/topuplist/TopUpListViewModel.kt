package com.calralia.ui.mysims.topuplist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import com.calralia.mysim.presentation.PackageResponse
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import app.source.DataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.calralia.gateway.FindSimUseCase
import app.calralia.gateway.GetTopUpPackagesUseCase

class TopUpListViewModel(
    private val getSimUseCase: FindSimUseCase,
    private val getPackageDetailUseCase: DataSource,
    private val getTopUpPackagesUseCase: GetTopUpPackagesUseCase
): ViewModel() {

    // private channel for package responses together with the sim id
    private val eventFlow = MutableSharedFlow<PackageResponse>()

    //share incoming events from eventFlow with this viewModel
    val events: SharedFlow<PackageResponse> = eventFlow.shareIn(
        viewModelScope, SharingStarted.WhileSubscribed(), replay = 0
    )

    private val stateFlow = MutableStateFlow<TopUpListUiState>(TopUpListUiState.Loading)

    /**
     * Starts as LoadingState. The last value stays in stateFlow while there are no subscribers.
     */
    val state: StateFlow<TopUpListUiState> = stateFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        TopUpListUiState.Loading
    )

    /**
     * This function collects list of Top Up Packages and the Sim object.
     * Both are requested in parallel; any failure results in an error state.
     * Then these two data will combine and collect in state flow to the dedicated view
     */
    fun loadSimItems(simId: Int, simType: ListFilter) {
        viewModelScope.launch {
            val newState = either {
                // Both requests run concurrently. If either bind raises, the other is cancelled
                // and the either block yields the ErrorState below.
                parZip(
                    viewModelScope.coroutineContext.minusKey(Job),
                    {
                        getTopUpPackagesUseCase.fetchPackages(
                            PackageRequest(simId)
                        ).bind()
                    },
                    {
                        getSimUseCase.find(
                            simType,
                            simId,
                            false
                        ).bind()
                    }
                ) { topUpPackages, sim ->
                    TopUpListUiState.Success(
                        simItem = sim,
                        topUps = topUpPackages
                    )
                }
            }.getOrElse { TopUpListUiState.Error }
            // Each call launches its own coroutine, so when calls overlap, the last one to finish
            // sets the state.
            stateFlow.update { newState }
        }
    }

    /**
     * This function fetches Package detail and emits it together with the sim id to [events]; the
     * returned job ends when the lookup does.
     */
    fun selectPackage(packageId: Int, simId: Int) =
        viewModelScope.launch {
            // The DataSource is keyed by the package id as a String. A failed fetch emits nothing.
            // Neither shared flow replays, so a response emitted while nothing collects events is
            // never delivered later.
            getPackageDetailUseCase.fetch(packageId.toString()).getOrNull()?.let {
                eventFlow.emit(PackageResponse(simId, it))
            }
        }
}
