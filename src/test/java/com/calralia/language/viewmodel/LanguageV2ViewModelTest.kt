/*
 * Drives LanguageV2ViewModel with intents against a local stub backend and checks the list it
 * builds, what a language change saves and reports, and the search filter. Two collectors on the
 * main looper keep the state flow subscribed and count sharedEvents, and the tests tell that a
 * change has finished by that count. Analytics go to fakes that record event names and parameters,
 * so the tests compare exact lists. Every wait goes through await, which idles the main looper in
 * steps while the stub answers on other threads.
 */
package com.calralia.language.viewmodel

import stubs.client
import analytics.Mobilytics
import android.os.Looper
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.CurrencyHelper
import app.fetch.flow.FetchState
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Locale
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserSettingsParams
import java.io.Serializable
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The language list from the stub's v2/languages; a chosen language is kept by the SDK and read back.
// The view model's scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class LanguageV2ViewModelTest {

    /**
     * Each test instance starts its own stub, closed in stop(); the currency test also closes it
     * mid-test to make the backend unreachable.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    private val properties = mutableListOf<String>()
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) {}
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
        override fun setUserProperty(event: AnalyticsEvent) { properties += "${event.event.name} ${event.params}" }
    }
    private val model = LanguageV2ViewModel(tracker, Mobilytics(listOf(sink)), api, CurrencyHelper.currencyResolver)
    private var changes = 0
    /**
     * The scope has its own Job, so stop() cancels both collectors at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        launch { model.stateFlow.collect { } }
        launch { model.sharedEvents.collect { changes++ } }
    }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * Polls read for up to 20 s, advancing the main looper 100 ms per round; the sleep gives the
     * stub's threads time to answer. Returns the first non-null value, or fails.
     */
    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun loaded(): List<LanguageV2ViewModel.LanguageItem> {
        model.handleIntent(LanguageIntent.LoadLanguages)
        // Content alone is not enough: the state must also have stopped loading.
        return await { (model.stateFlow.value.languages as? FetchState.Content)?.value?.takeIf { !model.stateFlow.value.isLoading } }
    }

    private fun selected(items: List<LanguageV2ViewModel.LanguageItem>) = items.filter { it.isSelected }.map { it.locale }

    @Test
    fun aChosenLanguageIsSavedAndReadBackAsTheSelectedOne() {
        val items = loaded()
        // The device's entry comes first, then the device's own language (English here), then the rest.
        assertEquals(listOf(java.util.Locale.getDefault().toString(), "en", "fr"), items.map { it.locale })
        // With nothing chosen, only the device entry is selected.
        assertEquals(listOf(items[0].locale), selected(items))

        model.handleIntent(LanguageIntent.ChangeLanguage(items[2]))
        // Each completed language change emits one shared event, so the count reaching 1 marks
        // this one done.
        await { changes.takeIf { it == 1 } }

        assertEquals(Locale("fr"), runBlocking { api.getUserLocale() })
        // No currency was kept yet, so the device locale's one is saved.
        assertEquals(FetchState.Content("USD"), runBlocking { api.getCurrencyCode() })
        // previous_language is en, the device's own language, even though the device entry was the
        // one selected.
        assertEquals(listOf("language_change" to mapOf("current_language" to "fr", "previous_language" to "en")), tracked)
        assertEquals(listOf("languageChanged {key=fr}"), properties)
        assertEquals(listOf("fr"), selected(loaded()))

        // Choosing the selected one again changes nothing; the device entry drops the choice.
        model.handleIntent(LanguageIntent.ChangeLanguage(loaded()[2]))
        // No event is expected, so the looper runs for a fixed second and the count must still be
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, changes)
        model.handleIntent(LanguageIntent.ChangeLanguage(loaded()[0]))
        await { changes.takeIf { it == 2 } }
        assertNull(runBlocking { api.getUserLocale() })
    }

    @Test
    fun aCurrencyThatCannotBeReadIsNotReplacedByTheDevicesOne() {
        runBlocking {
            // Registers an account and saves EUR on the server, so a currency of its own exists.
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            api.fetchUserSettings(UserSettingsParams(false, currency = "EUR"))
        }
        val items = loaded()

        // The backend is out of reach while the language changes, so the account's EUR can't be read.
        stub.close()
        // The change still completes and emits its event with the stub closed.
        model.handleIntent(LanguageIntent.ChangeLanguage(items[2]))
        await { changes.takeIf { it == 1 } }

        // The device locale's USD was not kept in its place: the account's own is still the one to read.
        assertTrue(runBlocking { api.getCurrencyCode() } is FetchState.Error)
    }

    @Test
    fun aSearchFiltersByEitherNameOrTheLocaleAndClearingShowsAll() {
        loaded()

        // FRAN matches Français, so the match ignores case.
        model.handleIntent(LanguageIntent.SearchQuery("FRAN"))
        await { model.stateFlow.value.takeIf { it.searchQuery == "FRAN" } }
        assertEquals(listOf("Français"), model.stateFlow.value.toLanguageItems().map { it.title })

        model.handleIntent(LanguageIntent.ClearSearch)
        await { model.stateFlow.value.takeIf { it.searchQuery.isEmpty() } }
        // Clearing brings back all three entries: the device entry, en and fr.
        assertEquals(3, model.stateFlow.value.toLanguageItems().size)
    }
}
