/*
 * Builds a GetSelectedCurrencyUseCaseImpl from fakes. The default-currency use case returns a
 * fixed code, and the login check returns a fixed flag. Mobilytics gets one sink that records user
 * properties. A reflective CalraliaApi proxy answers only getCurrencyCode. An EventTracker records
 * logEvent calls. Each test invokes the use case on a list of Currency.Named and checks which
 * entry it returns. The first test also checks what reached the two recorders. JUnit makes a fresh
 * instance for each test, so both lists start empty every time.
 */
package com.calralia.multicurrency.usecase

import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.GetDefaultCurrencyUseCase
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Currency
import java.io.Serializable
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.NetworkError
import usecase.IsUserLoggedInUseCase

class GetSelectedCurrencyUseCaseImplTest {

    /**
     * Each pair is a (context, event) from the tracker's logEvent.
     */
    private val logged = mutableListOf<Pair<UserProperty, String?>>()
    /**
     * Each pair is a (name, value) passed to the sink's setUserProperty through Mobilytics.
     */
    private val properties = mutableListOf<Pair<String, String?>>()

    // Without [serverCode] the currency-code call fails, so the device locale's currency ([localCode]) is the default.
    private fun useCase(localCode: String, loggedIn: Boolean, serverCode: String? = null) = GetSelectedCurrencyUseCaseImpl(
        object : GetDefaultCurrencyUseCase { override suspend fun invoke(locale: java.util.Locale) = localCode },
        object : IsUserLoggedInUseCase { override suspend fun invoke() = loggedIn },
        Mobilytics(listOf(object : AnalyticsSink {
            override fun trackScreen(screenName: String?) = Unit
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) = Unit
            override fun setUserProperty(name: String, value: String?) { properties += name to value }
            override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
        })),
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, _ ->
            check(method.name == "getCurrencyCode") { "unexpected call ${method.name}" }
            // Any other method fails the check above, so the use case may call only
            // getCurrencyCode. A null serverCode becomes Error(NetworkError).
            serverCode?.let { FetchState.Content(it) } ?: FetchState.Error(NetworkError)
        } as CalraliaApi,
        object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) { logged += context to event }
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        },
    )

    /**
     * Every other argument is filled with [code], so currencies built here differ only by code and
     * by [selected].
     */
    private fun named(code: String, selected: Boolean = false) = Currency.Named(code, code, selected, code, code)

    private val usd = named("USD")
    private val eur = named("EUR")
    private val gbp = named("GBP")

    @Test
    fun theLocalCurrencyIsChosenAndReported() = runBlocking {
        // The server call fails, so the locale's GBP is the default. It is in the list, so that
        // exact entry comes back.
        assertEquals(gbp, useCase("GBP", loggedIn = false)(listOf(usd, eur, gbp)))
        // Exactly one logEvent and one user property are reported, both carrying the chosen code.
        assertEquals(listOf(UserProperty.CURRENCY to "GBP"), logged)
        assertEquals(listOf(UserProperty.CURRENCY.key to "GBP"), properties)
    }

    @Test
    fun theServersCurrencyCodeWinsOverTheLocale() = runBlocking {
        assertEquals(eur, useCase("GBP", loggedIn = false, serverCode = "EUR")(listOf(usd, eur, gbp)))
    }

    @Test
    fun anUnlistedLocalCurrencyFallsBackByContinent() = runBlocking {
        // SEK is not offered here. The result is EUR when EUR is listed, and USD when only GBP and
        // USD are.
        assertEquals(eur, useCase("SEK", loggedIn = false)(listOf(usd, eur)))
        assertEquals(usd, useCase("SEK", loggedIn = false)(listOf(gbp, usd)))
        // JPY falls back to USD when USD is offered. With only GBP the result is GBP. With an
        // empty list, the use case builds a USD marked as selected.
        assertEquals(usd, useCase("JPY", loggedIn = false)(listOf(eur, usd)))
        assertEquals(gbp, useCase("JPY", loggedIn = false)(listOf(gbp)))
        assertEquals(named("USD", selected = true), useCase("JPY", loggedIn = false)(emptyList()))
    }

    @Test
    fun onlyASignedInUsersOwnChoiceOverridesTheDefault() = runBlocking {
        val chosen = named("EUR", selected = true)
        // A signed-in user's selected EUR beats the locale's USD. Signed out, that selection is
        // ignored. Signed in with nothing selected, the locale's USD is used.
        assertEquals(chosen, useCase("USD", loggedIn = true)(listOf(usd, chosen)))
        assertEquals(usd, useCase("USD", loggedIn = false)(listOf(usd, chosen)))
        assertEquals(usd, useCase("USD", loggedIn = true)(listOf(usd, eur)))
    }
}
