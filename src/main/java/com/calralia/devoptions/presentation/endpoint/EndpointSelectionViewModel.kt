/*
 * Loads the available endpoints and the current selection into a view state, and lets the user
 * pick an endpoint or clear the choice. Both actions run in viewModelScope in the same order: age
 * the stored user timestamps for both multi-currency flag values, call sdk.resetEndpoint, then
 * save or reset the endpoint. Each writes its result to mutableState, which state mirrors for
 * observers.
 */
package com.calralia.devoptions.presentation.endpoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import com.calralia.model.User
import com.calralia.sdk.sdk.CalraliaSDK
import datasource.UserDataSource
import domain.Endpoint
import domain.GetEndpointListUseCase
import domain.GetEndpointUseCase
import domain.ResetEndpointUseCase
import domain.SaveEndpointUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import mapping.ErrorMapper
import outcome.Outcome
import request.Options
import request.Request

class EndpointSelectionViewModel(
    private val getEndpointListUseCase: GetEndpointListUseCase,
    private val getEndpointUseCase: GetEndpointUseCase,
    private val saveEndpointUseCase: SaveEndpointUseCase,
    private val resetEndpointUseCase: ResetEndpointUseCase,
    private val sdk: CalraliaSDK
) : ViewModel() {
    /**
     * selectedEndpoint is null after reset, or after selectEndpoint when saving the choice fails.
     */
    data class ViewState(
        val endpoints: List<Endpoint> = emptyList(),
        val selectedEndpoint: Endpoint? = null
    )

    @JvmInline
    private value class MultiCurrencyFeatureFlag(val value: Boolean)

    private val mutableState = MutableStateFlow(ViewState())

    /**
     * state starts as an empty ViewState and follows mutableState only while it has at least one
     * subscriber.
     */
    val state = mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ViewState())

    init {
        viewModelScope.launch {
            val context = viewModelScope.coroutineContext
            mutableState.value = coroutineScope {
                // awaitAll over two differently typed results yields a list of their common
                // supertype, so the destructured items are cast back. Both lookups run
                // concurrently, and the state is set once, after both finish.
                awaitAll(
                    async(context) { getEndpointListUseCase() },
                    async(context) { getEndpointUseCase() }
                ).let { (list, endpoint) ->
                    ViewState(list as List<Endpoint>, endpoint as Endpoint?)
                }
            }
        }
    }

    fun selectEndpoint(endpoint: Endpoint) {
        viewModelScope.launch {
            // Push the stored user timestamps for both flag values into the past
            either<Outcome, Instant> {
                // The Either result is discarded, so an Outcome raised here is swallowed and the
                // later steps still run. Request's first argument is the flag's generated toString
                // text, so this call and the next differ only in true versus false.
                UserDataSource(this, ErrorMapper).updateTimestamp(
                    Options(),
                    Request(MultiCurrencyFeatureFlag(true).toString(), User::class.simpleName.toString()),
                    Instant.DISTANT_PAST
                )
            }
            either<Outcome, Instant> {
                UserDataSource(this, ErrorMapper).updateTimestamp(
                    Options(),
                    Request(MultiCurrencyFeatureFlag(false).toString(), User::class.simpleName.toString()),
                    Instant.DISTANT_PAST
                )
            }

            sdk.resetEndpoint()

            // getOrNull turns a failed save into a null selection instead of keeping the previous
            // one.
            mutableState.value = state.value.copy(
                selectedEndpoint = saveEndpointUseCase(endpoint = endpoint).getOrNull()
            )
        }
    }

    fun reset() {
        viewModelScope.launch {
            // Push the stored user timestamps for both flag values into the past
            either<Outcome, Instant> {
                UserDataSource(this, ErrorMapper).updateTimestamp(
                    Options(),
                    Request(MultiCurrencyFeatureFlag(true).toString(), User::class.simpleName.toString()),
                    Instant.DISTANT_PAST
                )
            }
            either<Outcome, Instant> {
                UserDataSource(this, ErrorMapper).updateTimestamp(
                    Options(),
                    Request(MultiCurrencyFeatureFlag(false).toString(), User::class.simpleName.toString()),
                    Instant.DISTANT_PAST
                )
            }

            sdk.resetEndpoint()

            // The selection is set to null without checking anything returned by the use case.
            resetEndpointUseCase()
            mutableState.value = state.value.copy(
                selectedEndpoint = null
            )
        }
    }
}
