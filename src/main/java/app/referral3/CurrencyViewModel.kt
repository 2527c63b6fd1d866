/*
 * Loads the currency list into a screen state when the view model is created and handles the
 * user's currency choice. Each currency is marked selected when it matches the selected-currency
 * use case's pick. Choosing a currency first reads the previous selection, then sends the new code
 * to the SDK and reports the change to analytics. It then shows Loading, refreshes the account,
 * runs the loyalty settings use case and, unless that fails, emits the chosen currency on the
 * event flow.
 */
package app.referral3

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.recover
import app.sdk.delegate.SdkApi
import com.calralia.common.io.screens.ViewState
import com.calralia.sdk.model.Currency
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import result.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import app.loyalty.SetLoyaltyOnboardUseCase
import com.calralia.mobilytics.event.useraccount.CurrencyChangeEvent

class CurrencyViewModel(
    private val getListOfCurrencies: GetListOfCurrencies,
    private val getSelectedCurrencyUseCase: GetSelectedCurrencyUseCase,
    private val settingsUsecase: SetLoyaltyOnboardUseCase,
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
    private val sdk: SdkApi,
) : ViewModel() {
    private val mutableState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    /**
     * Collection from mutableState runs only while the state has subscribers; until the first
     * value arrives, collectors see Loading.
     */
    val state: StateFlow<ViewState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ViewState.Loading
    )

    /**
     * With replay set to 1, the last chosen currency is kept, so a collector that subscribes after
     * the emission still receives it.
     */
    private val mutableEvents: MutableSharedFlow<Currency.Named> =
        MutableSharedFlow(replay = 1)
    val events: SharedFlow<Currency.Named> = mutableEvents

    init {
        viewModelScope.launch {
            mutableState.update {
                // An ApiError raised while loading becomes a Left, which the fold below turns into
                // ViewState.Error; a loaded list becomes ViewState.Success.
                either<ApiError, List<Currency.Named>> {
                    with(ConfiguredRaiser(this, CardsDispatcher)) {
                        getListOfCurrencies()
                    }
                }.map { list ->
                    val selected = getSelectedCurrencyUseCase(list)
                    // Marking goes by code, so with [USD, EUR] and EUR selected, USD gets false
                    // and EUR gets true; every entry sharing the selected code would be marked.
                    list.map {
                        it.copy(selected = it.code == selected.code)
                    }
                }.fold(
                    ifLeft = {
                        ViewState.Error
                    },
                    ifRight = { list ->
                        ViewState.Success(data = list)
                    }
                )
            }
        }
    }

    // Falls back to an empty list when the currencies cannot be loaded
    private suspend fun loadCurrenciesSuspend(): Currency.Named {
        // Any ApiError is mapped to null, so the use case receives an empty list instead of the
        // failure propagating.
        val list = recover<ApiError, List<Currency.Named>?>({
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                getListOfCurrencies()
            }
        }) { null }
        return getSelectedCurrencyUseCase(list ?: emptyList())
    }

    private fun onCurrencyChangedInternal(
        previous: String,
        current: String,
    ) {
        // The analytics SDK's currency is set before either change event is sent.
        mobilytics.setCurrency(current)
        logCurrencyChange(previous, current)
        trackCurrencyChange(previous, current)
    }

    private fun trackCurrencyChange(previous: String, current: String) {
        eventManager.logEvent(UserProperty.CURRENCY, current)
        eventManager.setUserProperty(AnalyticsEvent(
            event = EventName.currencyChanged,
            params = mapOf(
                "previous" to previous,
                "current" to current,
            ),
        ))
    }

    private fun logCurrencyChange(previous: String, current: String) {
        mobilytics.track(
            CurrencyChangeEvent(
                CurrencyChangeEvent.Params(
                    currentCurrency = current,
                    previousCurrency = previous,
                ),
            ),
        )
    }

    fun selectCurrency(currency: Currency.Named) {
        viewModelScope.launch {
            // The previous code is read before sdk.updateCurrency runs.
            val previousCurrency = loadCurrenciesSuspend()
            sdk.updateCurrency(code = currency.code)
            onCurrencyChangedInternal(
                previous = previousCurrency.code,
                current = currency.code
            )
            // The state is switched to Loading only after the SDK update and analytics calls, just
            // before the account refresh.
            mutableState.update { ViewState.Loading }
            sdk.refreshAccount()
            recover<ApiError, Unit>({
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // A Left from the settings use case leaves the block without emitting, and a
                    // raised ApiError is absorbed by the empty fallback, so the currency is
                    // emitted only on success.
                    if (settingsUsecase(currency.code).isLeft()) return@recover
                    mutableEvents.emit(currency)
                }
            }) { }
        }
    }
}
