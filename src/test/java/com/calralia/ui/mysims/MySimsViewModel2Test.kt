/*
 * Tests MySimsViewModel2 built over the app's real repositories, all sharing one stub-backed
 * client, so signing that client in changes what the model loads. `states` starts collecting
 * uiStateFlow on the main dispatcher, runs the given call, and then pumps the main looper until a
 * state other than Loading arrives. The checks cover the empty list while signed out, the
 * account's own eSIMs in the order they were issued once signed in, and an error state when the
 * backend is down.
 */
package com.calralia.ui.mysims

import stubs.client
import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.calralia.gateway.InstructionsRepositoryImpl
import app.calralia.gateway.PackageRepositoryImpl
import app.calralia.gateway.SimItemFetcher
import app.di2.DispatcherProvider
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.order2.GetGardaTixInstructionListUseCase
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import featureflags.FeatureFlagChecker
import freemium.FreemiumAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// My eSIMs: the list screen's view model over the app's repositories, against the stub backend.
@RunWith(RobolectricTestRunner::class)
class MySimsViewModel2Test {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * The repositories do their work on Dispatchers.IO.
     */
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
    /**
     * Keeps preferences in the app's shared-preferences file and asks the shared client whether
     * the user is logged in. The same object fills both of the model's first two parameters.
     */
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase { override suspend fun invoke() = api.isLoggedIn() },
    )
    /**
     * Always returns an empty instruction list; it is passed to both the instructions repository
     * and the model.
     */
    private val noInstructions = object : GetGardaTixInstructionListUseCase {
        override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
    }

    private fun viewModel() = MySimsViewModel2(
        preferences, preferences,
        PackageRepositoryImpl(io, api),
        InstructionsRepositoryImpl(io, api, noInstructions),
        SimItemFetcher(api),
        object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = true },
        api,
        FeatureFlagChecker { false },
        IdentityStatusRepository(io, api),
        TokenIdentityStatusRepository(io, api),
        Mobilytics(emptyList()),
        noInstructions,
        NoEvents,
    )

    /**
     * runCatching covers the test that has already closed the stub.
     */
    @After
    fun stop() { runCatching { stub.close() } }

    // Collects the states (the flow shares while subscribed) from the start until one is final.
    private fun states(start: (MySimsViewModel2) -> Unit): List<MySimsState2> {
        val vm = viewModel()
        val seen = mutableListOf<MySimsState2>()
        // The collector runs on the main looper, so it only gets states while that looper is
        // pumped.
        val job = CoroutineScope(Dispatchers.Main).launch { vm.uiStateFlow.collect { seen += it } }
        // Pumping once lets the subscription start before `start` is called, so the model's first
        // states are seen.
        shadowOf(Looper.getMainLooper()).idle()
        start(vm)
        // Up to 400 passes with a 25 ms sleep each, about 10 seconds, before it fails with the
        // states seen so far.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first state that is neither null nor Loading counts as final; collection is then
            // cancelled and the list returned.
            if (seen.lastOrNull().let { it != null && it != MySimsState2.Loading }) return seen.also { job.cancel() }
            Thread.sleep(25)
        }
        throw AssertionError("no final state: $seen")
    }

    @Test
    fun signedOutGetsAnEmptyListAndSignedInItsOwnEsims() {
        // Signed out, loading gives an empty Success rather than an error.
        val signedOut = states { it.loadMySims(ListFilter.Normal) }
        assertEquals(MySimsState2.Success(emptyList(), emptyList(), ListFilter.Normal), signedOut.last())

        // Signs in the same client the model's repositories use.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val first = stub.issueSim("ana@example.com", 101)
        val second = stub.issueSim("ana@example.com", 100)

        val signedIn = states { it.loadMySims(ListFilter.Normal) }
        // A load shows Loading first.
        assertEquals(MySimsState2.Loading, signedIn.first())
        val success = signedIn.last() as MySimsState2.Success
        // The eSIMs are listed in the order they were issued.
        assertEquals(listOf(first, second), success.sims.map { it.simItem.id })
        assertTrue(success.sims.all { it.simType == ListFilter.Normal && !it.isRenewalEnabled })
    }

    @Test
    fun aFailedListIsAnErrorWithItsMessage() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Closing the backend after signing in makes the list request fail.
        stub.close()
        val failed = states { it.loadMySims(ListFilter.Normal) }.last()
        // If the check fails, the message shows the state that arrived.
        assertTrue(failed.toString(), failed is MySimsState2.ErrorState)
    }
}
