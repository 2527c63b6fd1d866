/*
 * Exercises DeleteAccountViewModel directly against the stub backend. Intents go in through
 * handleIntent, state is read from stateFlow.value, and one-shot effects are collected from
 * sharedFlow into a list in arrival order. Analytics pass through a recording sink, so the exact
 * event sent can be checked. The first test loads reasons, deletes the account, then repeats the
 * deletion to reach the error path. The second test loads reasons after the collectors have been
 * cancelled.
 */
package app.account

import stubs.client
import robolectric.awaitValue
import analytics.Mobilytics
import android.os.Looper
import app.analytics.AnalyticsSink
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import com.calralia.sdk.model.Register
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The delete-account flow against the stub backend; the view model's scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {

    init { LocaleHolder.maps.clear() }

    /**
     * Each test instance gets its own stub and a client bound to it.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val tracked = mutableListOf<String>()
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        // Each event is stored as its name followed by the printed values collection of its
        // params, so null params would show as "null".
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += "$name ${params?.values}" }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }
    private val model = DeleteAccountViewModel(api, { "device-1" }, Mobilytics(listOf(sink)))
    /**
     * Effects are kept in arrival order: index 0 is the first effect and index 1 the second.
     */
    private val effects = mutableListOf<DeleteAccountViewModel.Effect>()
    /**
     * On Robolectric, Dispatchers.Main runs on the main looper, so both collectors only start when
     * the looper is idled. The empty stateFlow collector only keeps a subscriber on the state.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        launch { model.stateFlow.collect { } }
        launch { model.sharedFlow.collect { effects += it } }
    }

    @After
    fun stop() {
        // The collectors are cancelled before the stub is closed, so none is left running against
        // a closed backend.
        scope.cancel()
        stub.close()
    }

    @Test
    fun reasonsLoadThenDeletingEndsTheAccountAndASecondDeleteFails() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Lets both collectors launched on Main start before the first intent is handled.
        shadowOf(Looper.getMainLooper()).idle()

        model.handleIntent(DeleteAccountViewModel.Intent.GetReasons)
        // Waits until reasons reach the Content state and takes the list from it.
        val reasons = awaitValue { (model.stateFlow.value.reasons as? FetchState.Content)?.value }
        assertEquals(listOf(1, 2, 3), reasons.map { it.id })

        // reasons[1] is the second reason, id 2, sent with the free text "cheaper".
        model.handleIntent(DeleteAccountViewModel.Intent.DeleteAccount(reasons[1].id, "cheaper"))
        assertEquals(
            DeleteAccountViewModel.Effect.DeleteSuccess("The account ana@example.com has been deleted"),
            awaitValue { effects.firstOrNull() },
        )
        assertFalse(model.stateFlow.value.isLoading)
        // Exactly one analytics event was tracked: my_account, with the single parameter value
        // "delete account".
        assertEquals(listOf("my_account [delete account]"), tracked)
        assertFalse(runBlocking { api.isLoggedIn() })

        // The account and its session are gone, so the server refuses a second deletion.
        model.handleIntent(DeleteAccountViewModel.Intent.DeleteAccount(reasons[1].id, "cheaper"))
        // getOrNull(1) waits for a second effect rather than re-reading the first success.
        assertEquals(DeleteAccountViewModel.Effect.DeleteError("Oops, something went wrong."), awaitValue { effects.getOrNull(1) })
        assertFalse(model.stateFlow.value.isLoading)
    }

    @Test
    fun reasonsThatArriveWhileTheScreenIsStoppedReachTheState() {
        // Both collectors are cancelled, and the main looper's clock is moved six seconds ahead
        // before asking. The reasons therefore load with nothing collecting stateFlow, and they
        // are read straight from its value.
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        model.handleIntent(DeleteAccountViewModel.Intent.GetReasons)
        val reasons = awaitValue { (model.stateFlow.value.reasons as? FetchState.Content)?.value }
        assertEquals(listOf(1, 2, 3), reasons.map { it.id })
    }
}
