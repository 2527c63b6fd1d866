/*
 * Tests the dev options endpoint screen. EndpointViewModel is built over a resolver, a saver and a
 * checker that share one Deferred store, plus an SdkApi proxy that records the methods called on
 * it. screen builds the view model, keeps a collector on its state and drains the main looper, so
 * the state holds the loaded selection. Screens that are opened one after another on the same
 * store show whether a save or a reset lasts.
 */
package app.endpoint2

import android.os.Looper
import app.datasource.Deferred
import app.datasource.wrap
import app.di2.DispatcherProvider
import app.endpoint.AvailabilityChecker
import app.endpoint.DefaultEnvironmentsProvider
import app.endpoint.Endpoint
import app.endpoint.EndpointResolver
import app.endpoint.EndpointSaver
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.SdkApi
import dispatch.CardsDispatcher
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkError

// viewModelScope runs on the main looper, which Robolectric drives.
@RunWith(RobolectricTestRunner::class)
class EndpointViewModelTest {
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
    private val calls = mutableListOf<String>()
    /**
     * Appends every called method's name and returns Unit, so calls shows exactly which SdkApi
     * methods the view model used.
     */
    private val sdk = Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java)) { _, method, _ ->
        calls += method.name
        Unit
    } as SdkApi

    /**
     * Runs pending main looper tasks, which finishes the work the view model launches.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dev options screen over [store], collected as the screen collects it. */
    private fun screen(store: Deferred): EndpointViewModel {
        val viewModel = EndpointViewModel(
            DefaultEnvironmentsProvider(),
            EndpointResolver(store, dispatchers, Endpoint.QA.value),
            EndpointSaver(store, dispatchers),
            AvailabilityChecker(store, dispatchers),
            sdk,
        )
        // Keeps a subscriber on state; the idle that follows lets it load the saved or default
        // endpoint.
        CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect {} }
        idle()
        return viewModel
    }

    @Test
    fun aChosenEndpointIsSavedAndTheNextScreenOpensOnIt() {
        val store = CardsDispatcher.policy.wrap()
        val first = screen(store)
        // One save makes exactly one SdkApi call, prepare.
        first.saveEndpoint(Endpoint.PreProd)
        idle()
        assertEquals(listOf("prepare"), calls)
        // The state lists every endpoint with PreProd selected.
        assertEquals(EndpointViewModel.ViewState(Endpoint.entries, Endpoint.PreProd), first.state.value)

        // A new screen on the same store opens on the saved PreProd.
        assertEquals(Endpoint.PreProd, screen(store).state.value.selectedEndpoint)
    }

    @Test
    fun aFailedSaveLeavesNoEndpointSelectedAndAResetReturnsToTheDefault() {
        // Raises NetworkError for any payload, so both reads and saves fail.
        val failing = object : Deferred {
            override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? = raiser.raiseError(NetworkError)
        }
        val viewModel = screen(failing)
        // An unreadable store shows the configured default.
        assertEquals(Endpoint.QA, viewModel.state.value.selectedEndpoint)
        viewModel.saveEndpoint(Endpoint.Dev)
        idle()
        // After the failed save no endpoint is selected, instead of the default.
        assertNull(viewModel.state.value.selectedEndpoint)

        // A reset drops the saved endpoint, so the next screen opens on the default again.
        val store = CardsDispatcher.policy.wrap()
        // The first screen saves Dev, and a second screen on the same store opens on it.
        screen(store).saveEndpoint(Endpoint.Dev)
        idle()
        val reset = screen(store)
        assertEquals(Endpoint.Dev, reset.state.value.selectedEndpoint)
        // The reset clears the selection but keeps the full endpoint list, and the next screen
        // shows the default QA.
        reset.resetEndpoint()
        idle()
        assertNull(reset.state.value.selectedEndpoint)
        assertEquals(Endpoint.entries, reset.state.value.endpoints)
        assertEquals(Endpoint.QA, screen(store).state.value.selectedEndpoint)
    }
}
