/*
 * Runs ProfileViewModel's log-out against a stub backend, with a real SharedPreferences store for
 * the SSO flag and recording fakes for analytics. A coroutine scope on the main dispatcher
 * collects the state flow and appends each one-off effect from the shared flow to effects. The
 * test sends intents with onIntent and waits for effects with awaitValue. The order matters:
 * register and set the SSO flag, idle the main looper so the collectors are running, then send
 * intents.
 */
package app.profile

import stubs.client
import robolectric.awaitValue
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsSink
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import com.calralia.auth.di.AuthModule
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import flavor.AppFlavor
import flavor.AppFlavorProvider
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The profile screen's log-out against the stub backend; the view model's scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    /**
     * Clears LocaleHolder's maps each time a test instance is created.
     */
    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * The same "auth" preferences file backs both the setter given to the model and the getter the
     * test reads, so the cleared flag can be checked.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("auth", Context.MODE_PRIVATE)
    /**
     * Collects the names of events that reach the Mobilytics sink; the sink's other calls are
     * ignored.
     */
    private val tracked = mutableListOf<String>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    /**
     * Collects the names of the user-property events the model sends to the tracker.
     */
    private val properties = mutableListOf<String>()
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) {}
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
        override fun setUserProperty(event: AnalyticsEvent) { properties += event.event.name }
    }
    /**
     * The model gets the Production flavor, the stub client, a fixed device id and the sink
     * wrapped in Mobilytics.
     */
    private val model = ProfileViewModel(
        AppFlavorProvider(AppFlavor.Production, false), api, { "device-1" }, Mobilytics(listOf(sink)),
        AuthModule.providesSetIsSsoLoggedInUseCase(preferences), tracker,
    )
    private val effects = mutableListOf<InputType>()
    /**
     * Dispatchers.Main runs on the Robolectric main looper, so both collectors advance only when
     * that looper runs.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        // An empty collector keeps a subscriber on the state flow while the test reads its value.
        launch { model.stateFlow.collect { } }
        // Effects are appended in arrival order, so the first log-out's result is at index 0 and
        // the second's at index 1.
        launch { model.sharedFlow.collect { effects += it } }
    }

    @After
    fun stop() {
        // Cancelling the scope first stops both collectors before the backend is closed.
        scope.cancel()
        stub.close()
    }

    @Test
    fun confirmingLogsOutClearsTheSsoFlagAndASecondLogOutFails() {
        runBlocking {
            // Registering and setting the SSO flag to true give the log-out a session and a flag
            // to clear.
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            AuthModule.providesSetIsSsoLoggedInUseCase(preferences).execute(true)
        }
        // Idling starts both collectors before the first intent, so the first effect has a
        // collector to reach.
        shadowOf(Looper.getMainLooper()).idle()

        // ProfileAction.Retry is the intent the test sends to run the log-out.
        model.onIntent(ProfileAction.Retry)
        // awaitValue waits until the first effect is present.
        assertEquals(InputType.Success, awaitValue { effects.firstOrNull() })
        assertFalse(model.stateFlow.value.showLoading)
        // The client reports no session after the log-out.
        assertFalse(runBlocking { api.isLoggedIn() })
        // The SSO flag read back from the shared preferences is now false.
        assertEquals(FetchState.Content(false), runBlocking { AuthModule.providesGetIsSsoLoggedInUseCase(preferences).execute() })
        // Exactly one user-property event, named logout, and exactly one tracked event are
        // recorded.
        assertEquals(listOf("logout"), properties)
        assertEquals(1, tracked.size)

        // Without a session the server has nothing to end.
        model.onIntent(ProfileAction.Retry)
        // The second log-out's effect is the second in the list, and loading is off after a
        // failure too.
        assertEquals(InputType.Failure, awaitValue { effects.getOrNull(1) })
        assertFalse(model.stateFlow.value.showLoading)
    }
}
