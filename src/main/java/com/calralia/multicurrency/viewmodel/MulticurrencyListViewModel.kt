/*
 * Backs a currency-picker list by loading the currencies once into a UiState and handling a user's
 * choice of currency. On creation, the currency list is published as content with the current
 * choice marked as selected. On selection, the code records the previous currency, sets the SDK's
 * currency code and reports the change to analytics and to the event manager. It then resets two
 * cache timestamps and saves the currency and the loyalty setting in parallel. Screen state goes
 * through mutableState, and the saved currency is emitted separately on eventFlow.
 */
package com.calralia.multicurrency.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.recover
import arrow.fx.coroutines.parZip
import be.FlagKey
import com.calralia.common.io.screens.UiState
import com.calralia.sdk.model.Currency
import com.calralia.model.User
import com.calralia.sdk.sdk.CalraliaSDK
import cv.ErrorMapper
import dv.ResultScope
import analytics.Mobilytics
import fe.GetListOfCurrenciesUseCase
import fe.GetSelectedCurrencyUseCase
import fe.PutSavedCurrencyUseCase
import app.expiry.CacheConfig
import fv.CacheKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kv.Failure
import app.loyalty.SetLoyaltyOnboardUseCase
import rd.TrackData
import y9.Event
import y9.EventManager
import y9.EventName

class MulticurrencyListViewModel(
    private val getListOfCurrencies: GetListOfCurrenciesUseCase,
    private val putSavedCurrency: PutSavedCurrencyUseCase,
    private val getSelectedCurrencyUseCase: GetSelectedCurrencyUseCase,
    private val settingsUsecase: SetLoyaltyOnboardUseCase,
    private val mobilytics: Mobilytics,
    private val eventManager: EventManager,
    private val sdk: CalraliaSDK,
) : ViewModel() {

    /**
     * Starts as Loading and changes only to Content or Error, from the initial load or from
     * selectCurrency.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> =
        mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.Loading)

    /**
     * With replay = 1, a collector that subscribes late still receives the most recently saved
     * currency.
     */
    private val events = MutableSharedFlow<Currency.Named>(replay = 1)
    val eventFlow: SharedFlow<Currency.Named> = events

    init {
        viewModelScope.launch {
            // A failed fetch replaces the whole state with Error. On success, each item is copied
            // with selected set by comparing codes.
            mutableState.update { oldState ->
                either<Failure, List<Currency.Named>> {
                    with(ResultScope(this, ErrorMapper)) { getListOfCurrencies.invoke() }
                }.fold(
                    ifLeft = { UiState.Error },
                    ifRight = { currencies ->
                        val selectedCurrency = getSelectedCurrencyUseCase.invoke(currencies)
                        val result = currencies.map {
                            // For example, with [EUR, USD] and a selected code of USD, only USD
                            // gets selected = true. If no code matches, nothing is marked.
                            it.copy(selected = it.code == selectedCurrency.code)
                        }
                        UiState.Content(result)
                    }
                )
            }
        }
    }

    /**
     * Notifies three places in a fixed order: analytics currency, the tracking event, then the app
     * event.
     */
    private fun onCurrencyChanged(previousCurrency: String, updatedCurrency: String) {
        mobilytics.setCurrency(updatedCurrency)
        trackCurrencyChange(updatedCurrency, previousCurrency)
        sendCurrencyChangedEvent(previousCurrency, updatedCurrency)
    }

    private fun sendCurrencyChangedEvent(previousCurrency: String, updatedCurrency: String) =
        eventManager.sendEvent(
            Event(
                EventName.currencyChanged,
                mapOf(
                    "previous" to previousCurrency,
                    "current" to updatedCurrency,
                )
            )
        )

    /**
     * The argument order here (updated, then previous) differs from the other two helpers, so
     * callers must keep it straight.
     */
    private fun trackCurrencyChange(updatedCurrency: String, previousCurrency: String) {
        mobilytics.track(TrackData(TrackData.CurrencyChanged(updatedCurrency, previousCurrency)))
    }

    fun selectCurrency(currency: Currency.Named) {
        viewModelScope.launch {
            // Runs before sdk.currencyCode is set, so the list is re-fetched here; if
            // that fetch fails, an empty list is passed to the use case.
            val previousCurrency = fetchSelectedCurrency()
            // The previous currency has already been read by this point, so the SDK change does
            // not affect that value.
            sdk.currencyCode(currency.code)

            onCurrencyChanged(previousCurrency.code, currency.code)
            // On success, this method never sets state back to Content; the result is reported
            // only through eventFlow.
            mutableState.update {
                UiState.Loading
            }
            // Failures of the following cache timestamp calls are ignored
            either<Failure, Instant> {
                // Both timestamp updates use Instant.DISTANT_PAST; they differ only in the FlagKey
                // flag.
                ResultScope(this, ErrorMapper).updateCacheTimestamp(
                    CacheConfig(),
                    CacheKey(FlagKey(true).toString(), "${User::class.simpleName}"),
                    Instant.DISTANT_PAST
                )
            }
            either<Failure, Instant> {
                ResultScope(this, ErrorMapper).updateCacheTimestamp(
                    CacheConfig(),
                    CacheKey(FlagKey(false).toString(), "${User::class.simpleName}"),
                    Instant.DISTANT_PAST
                )
            }
            either<Failure, Unit> {
                with(ResultScope(this, ErrorMapper)) {
                    // Runs the save and the loyalty update concurrently in the scope's context
                    // without its Job. If bind raises a Failure, the whole block becomes Left and
                    // the state turns to Error.
                    parZip(
                        viewModelScope.coroutineContext.minusKey(Job),
                        { bind(putSavedCurrency.invoke(currency)) },
                        { settingsUsecase.invoke(currency.code) },
                    ) { savedCurrency, _ ->
                        events.emit(savedCurrency)
                    }
                }
            }.fold(
                ifLeft = { mutableState.update { UiState.Error } },
                ifRight = {},
            )
        }
    }

    /**
     * Any Failure from the list fetch becomes null and then an empty list, so this function never
     * raises.
     */
    private suspend fun fetchSelectedCurrency(): Currency.Named =
        getSelectedCurrencyUseCase.invoke(
            recover<Failure, List<Currency.Named>?>(
                { with(ResultScope(this, ErrorMapper)) { getListOfCurrencies.invoke() } },
            ) { null } ?: emptyList()
        )
}
