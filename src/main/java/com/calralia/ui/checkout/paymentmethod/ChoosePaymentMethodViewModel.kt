/*
 * Drives the payment method picker. loadGateways fetches all gateways and stores a filtered list,
 * with the joined organisations, in uiState. gatewayState and googlePayGateway expose that state
 * to the screen. checkOrganisationMembership runs on its own and reports through three one-shot
 * LiveData events and the refreshState flow. Both run in viewModelScope, so their work stops when
 * the view model is cleared.
 */
package com.calralia.ui.checkout.paymentmethod

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.sdk.CalraliaSDK
import com.calralia.util.checkout.GooglePayHelper
import event.ErrorEvent
import gateway.Gateway
import app.payment2.GatewayListUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import organisation.JoinedOrganisationsUseCase
import organisations.JoinedOrganisations
import organisations.emptyJoinedOrganisations
import organisations.joinedOrganisationsOf
import outcome.Outcome

class ChoosePaymentMethodViewModel(
    private val gatewayListUseCase: GatewayListUseCase,
    private val sdk: CalraliaSDK,
    private val googlePayHelper: GooglePayHelper,
    private val joinedOrganisationsUseCase: JoinedOrganisationsUseCase
): ViewModel() {

    /**
     * Each of these events carries only Unit inside an ErrorEvent, so the only information is that
     * a post happened.
     */
    val loadingEvents = MutableLiveData<ErrorEvent<Unit>>()
    val navigateEvents = MutableLiveData<ErrorEvent<Unit>>()
    val emptyEvents = MutableLiveData<ErrorEvent<Unit>>()

    /**
     * This flow has no replay or buffer. An emission made while nothing collects refreshState is
     * dropped, and emit suspends until the current collectors take it.
     */
    private val refreshFlow = MutableSharedFlow<Unit>()
    val refreshState: SharedFlow<Unit> = refreshFlow
        .shareIn(viewModelScope, started = SharingStarted.WhileSubscribed())

    private val uiState = MutableStateFlow<GatewayUiState>(GatewayUiState.Loading)

    val gatewayState = uiState
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = GatewayUiState.Loading)

    /**
     * Holds null until a Content state with a Google Pay gateway arrives, and goes back to null on
     * Loading or Error.
     */
    val googlePayGateway = GooglePayGatewayFlow(gatewayState)
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = null)

    fun getGooglePayEnvironment() = googlePayHelper.getGooglePayEnvironment()

    /**
     * A null slug skips the slug filter, but the organisation billing gateway is always removed.
     * For example, a card gateway plus a BILL_TO_ORGANIZATION gateway with a null slug leaves only
     * the card gateway.
     */
    private fun filterGateways(slug: String?, gateways: List<Gateway>): List<Gateway> {
        val filtered = slug?.let {
            gatewayListUseCase.filterBySlug(gateways, it)
        } ?: gateways
        return filtered
            .filterNot { it.type == GatewayType.BILL_TO_ORGANIZATION }
    }

    /**
     * The organisation fetch is skipped unless some gateway is BILL_TO_ORGANIZATION. A failed
     * fetch gives the same empty result as having no memberships, rather than an error.
     */
    private suspend fun loadJoinedOrganisations(filteredGateways: List<Gateway>): JoinedOrganisations {
        val containsOrgPayment: Boolean = filteredGateways.any { it.type == GatewayType.BILL_TO_ORGANIZATION }
        if (!containsOrgPayment) return emptyJoinedOrganisations()
        val organisationsEither = joinedOrganisationsUseCase.fetch()
        val orgs =  when (organisationsEither) {
            is Either.Left -> {
                // A failed lookup falls back to no organisations
                val error = organisationsEither.value
                emptyList()
            }
            is Either.Right -> organisationsEither.value
        }
        return joinedOrganisationsOf(
            data = orgs
        )
    }

    fun loadGateways(slug: String?) {
        viewModelScope.launch {
            // State is set to Loading before the fetch, so a reload replaces any earlier Content
            // or Error.
            uiState.update { GatewayUiState.Loading }
            when (val result = gatewayListUseCase.execute()) {
                is Either.Right -> {
                    val gateways = result.value
                    uiState.update {
                        val filteredGateways = filterGateways(slug, gateways)
                        GatewayUiState.Content(
                            gateways = filteredGateways,
                            // The unfiltered list still holds the organisation billing gateway
                            joinedOrganisations = loadJoinedOrganisations(gateways)
                        )
                    }
                }

                is Either.Left -> {
                    result.value
                    // Every fetch failure maps to the single Error state, and the error value is
                    // not kept.
                    uiState.update { GatewayUiState.Error }
                }
            }
        }
    }

    fun checkOrganisationMembership() {
        viewModelScope.launch {
            // The loading event is posted on every call, before the organisation lookup.
            loadingEvents.postValue(ErrorEvent(Unit))

            sdk.getOrganisations().also { outcome ->
                when (outcome) {
                    // Pending posts nothing more, so no empty or navigate event follows the
                    // loading one.
                    Outcome.Pending -> {}
                    is Outcome.Success -> {
                        when {
                            outcome.data.isEmpty() -> {
                                emptyEvents.postValue(ErrorEvent(Unit))
                            }
                            else -> {
                                // Emitting in a separate coroutine keeps a suspended emit from
                                // delaying the navigate post below.
                                viewModelScope.launch { refreshFlow.emit(Unit) }
                            }
                        }
                        // Every Success posts navigate, whether or not the list was empty.
                        navigateEvents.postValue(ErrorEvent(Unit))
                    }
                    is Outcome.Failure -> {
                        val error = outcome.error
                        val value = Unit
                        // Failure is handled like an empty result: empty first, then navigate.
                        emptyEvents.postValue(ErrorEvent(value))
                        navigateEvents.postValue(ErrorEvent(value))
                    }
                }
            }
        }
    }

}
