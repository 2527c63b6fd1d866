/*
 * Drives GardaTixViewModel against StubBackend. A registered account is issued an eSIM; loading
 * that eSIM leads to a Success state carrying its id, and loading an id the account was not issued
 * leads to Error. States are collected on the main dispatcher, so awaitChange idles the main
 * looper until enough states have arrived.
 */
package data.adapters

import stubs.client
import android.os.Looper
import app.di2.DispatcherProvider
import com.calralia.offlinemode.detail.GardaTixState
import com.calralia.offlinemode.detail.GardaTixViewModel
import com.calralia.sdk.model.Register
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The offline installation detail loads one eSIM's installation through the SDK-backed use case.
@RunWith(RobolectricTestRunner::class)
class CalraliaSdkFactoryTest {

    /**
     * Every test instance starts its own backend, and stop closes it after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() { runCatching { stub.close() } }

    /**
     * Gives up after 400 rounds of 25 ms, about ten seconds, without failing itself. The
     * assertions that follow then check whatever states have been seen.
     */
    private fun awaitChange(model: GardaTixViewModel, seen: List<GardaTixState>, count: Int) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.size >= count) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theOwnersInstallationLoadsAndAnUnknownEsimIsAnError() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // The eSIM is issued to the account registered just above, so the first load asks for a
        // sim that account owns.
        val simId = stub.issueSim("ana@example.com", 101)
        val model = GardaTixViewModel(create(DispatcherProvider { Dispatchers.IO }, api))
        val seen = mutableListOf<GardaTixState>()
        val job = CoroutineScope(Dispatchers.Main).launch { model.state.collect { seen += it } }

        model.loadInstallation(simId)
        // Waits until two states have been collected, the last being the first load's outcome.
        awaitChange(model, seen, 2)
        assertEquals(simId, (seen.last() as GardaTixState.Success).installation.id)

        // simId + 1000 is an id the backend has not issued to this account.
        model.loadInstallation(simId + 1000)
        awaitChange(model, seen, 3)
        assertEquals(GardaTixState.Error, seen.last())
        // Cancelling the collector keeps it from running past the test.
        job.cancel()
    }
}
