/*
 * Tests the delete intent of DorriVoViewModel against a dynamic proxy implementing CalraliaApi,
 * which records every call and answers removeSim with success or a chosen error. The delete helper
 * collects state and effects on the main dispatcher, sends one Delete intent, and idles the main
 * looper. It returns the final state along with the effects that were emitted. Each test compares
 * these and the recorded call order.
 */
package dorrivo

import android.os.Looper
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.PackageRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiError
import result.MessageData
import result.MessageResult
import result.NetworkError

// The view model's scope runs on the main looper, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class DorriVoViewModelTest {

    // The texts below are the defaults, shown while no translations are loaded.
    init { LocaleHolder.maps.clear() }

    /**
     * Shared by every delete call within one test, so a test that deletes twice sees both runs
     * here.
     */
    private val calls = mutableListOf<String>()

    // The SDK calls deleting makes; removal succeeds, or fails with the given error.
    private fun sdk(error: ApiError?) = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        calls += "${method.name}(${args.dropLast(1).joinToString()})"
        // Every method other than removeSim returns Unit.
        if (method.name == "removeSim") error?.let { FetchState.Error(it) } ?: FetchState.Content(Unit) else Unit
    } as CalraliaApi

    private fun delete(error: ApiError?): Pair<DorriVoState, List<DorriVoEffect>> {
        val model = DorriVoViewModel(sdk(error))
        val effects = mutableListOf<DorriVoEffect>()
        // The Job lets the scope be cancelled at the end, stopping both collectors.
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { model.stateFlow.collect { } }
        scope.launch { model.sharedFlow.collect { effects += it } }
        // This idle starts both collectors before the intent is sent, so no effect emitted by the
        // deletion is missed.
        shadowOf(Looper.getMainLooper()).idle()
        model.processIntent(DorriVoIntent.Delete(PackageRequest(3)))
        // All proxy answers return at once, so this idle runs the whole deletion.
        shadowOf(Looper.getMainLooper()).idle()
        val state = model.stateFlow.value
        scope.cancel()
        return state to effects
    }

    @Test
    fun aDeletedSimIsMarkedAndTheListRefreshedBeforeLeaving() {
        val (state, effects) = delete(error = null)

        assertEquals(listOf(DorriVoEffect.Deleted), effects)
        assertEquals(DorriVoState(isDeleting = false), state)
        // Removal comes first, then marking; the refresh is matched by name only, because its
        // arguments are not fixed here.
        assertEquals(listOf("removeSim(3)", "markSimDeleted(3)"), calls.take(2))
        assertEquals("refreshSims", calls[2].substringBefore('('))
    }

    @Test
    fun aFailedDeletionKeepsTheSimAndShowsWhy() {
        // single() also asserts that a network failure emits exactly one effect.
        val offline = delete(NetworkError).second.single() as DorriVoEffect.ShowError
        assertEquals("You're currently offline!", offline.title)

        // The third message field becomes the error body under the generic title.
        val (state, effects) = delete(MessageResult(MessageData("active", "Active", "Active plans can't be deleted")))
        assertEquals(listOf(DorriVoEffect.ShowError("Oops, something went wrong.", "Active plans can't be deleted")), effects)
        assertEquals(false, state.isDeleting)
        // Both runs stop after removeSim, so a failed removal neither marks nor refreshes.
        assertEquals(listOf("removeSim", "removeSim"), calls.map { it.substringBefore('(') })
    }
}
