/*
 * Picks the currency to show from a supplied list, reports its code to two analytics sinks, and
 * returns it. It asks the SDK for a currency code inside an either block. If that call fails, it
 * uses a locale-based default code instead. It then matches the code against the list, with a
 * region-based fallback chain. Logged-in users get an entry flagged selected in preference to that
 * default.
 */
package com.calralia.multicurrency.usecase

import app.fetch.flow.ConfiguredRaiser
import arrow.core.raise.either
import com.calralia.sdk.model.Currency
import usecase.IsUserLoggedInUseCase
import app.sdk.delegate.CalraliaApi
import app.calralia.data.GetDefaultCurrencyUseCase
import app.calralia.data.GetSelectedCurrencyUseCase
import dispatch.CardsDispatcher
import app.analytics8.EventTracker
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import java.util.Locale

class GetSelectedCurrencyUseCaseImpl(
    private val getDefaultCurrencyUseCase: GetDefaultCurrencyUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val mobilytics: Mobilytics,
    private val calraliaSDK: CalraliaApi,
    private val eventManager: EventTracker,
) : GetSelectedCurrencyUseCase {

    override suspend operator fun invoke(currencies: List<Currency.Named>): Currency.Named {
        // Binding inside either turns a raised SDK error into a Left instead of letting it escape
        // invoke, so the fold below can substitute the locale default.
        val countryIso = either {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getCurrencyCode())
        }

        val defaultCurrencyCode = countryIso.fold({
            // handle error use default currency
            getDefaultCurrencyUseCase(Locale.getDefault())
        }, { it })

        // Example: if the code is "SEK" and it is not in the list, it is in the European set, so
        // EUR is tried, then USD, then the first entry. With an empty list, a synthetic Named
        // built from "EUR" is returned, so invoke never returns null.
        val defaultCurrency = currencies.find { it.code == defaultCurrencyCode }
            ?: run {
                val isCountryInEurope = EUROPEAN_CURRENCY_CODES.contains(defaultCurrencyCode)
                val defaultCode = if (isCountryInEurope) "EUR" else "USD"
                val fallbackCode = if (isCountryInEurope) "USD" else "EUR"
                currencies.find { it.code == defaultCode }
                    ?: currencies.find { it.code == fallbackCode }
                    ?: currencies.firstOrNull()
                    ?: Currency.Named(defaultCode, defaultCode, true, defaultCode, defaultCode)
            }

        val isLoggedIn = isUserLoggedIn()
        // Only logged-in users can get the flagged entry. The first entry with selected set wins,
        // and if none is flagged the resolved default is used.
        val selectedCurrency = if (isLoggedIn) {
            currencies.find { it.selected } ?: defaultCurrency
        } else {
            defaultCurrency
        }

        eventManager.logEvent(UserProperty.CURRENCY, selectedCurrency.code)

        mobilytics.setCurrency(selectedCurrency.code)
        return selectedCurrency
    }

    companion object {
        /**
         * Membership here only decides whether EUR or USD is tried first when the resolved code
         * has no match in the list.
         */
        private val EUROPEAN_CURRENCY_CODES = setOf(
            "EUR",
            "DKK",
            "NOK",
            "SEK",
            "CHF",
            "GBP",
            "CZK",
            "HUF",
            "PLN",
            "RON",
            "RUB",
            "BGN",
        )
    }
}
