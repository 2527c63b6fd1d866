/*
 * The QuaroBex view model is built from OrganisationProviders' factories, and its state is polled
 * through until. until drains the main looper, checks the condition and sleeps 25 ms, up to 800
 * times, before failing. The polling is needed because work runs on the real IO dispatcher. One
 * test joins from the pending list. The other walks the pin flow for a work address.
 */
package app.organisation

import stubs.client
import analytics.Mobilytics
import android.os.Looper
import app.di2.DispatcherProvider
import com.calralia.quarobex.presentation.quarobex.QuaroBexContract
import com.calralia.quarobex.presentation.quarobex.QuaroBexViewModel
import com.calralia.quarobex.presentation.verifypin.VerifyPinUiState
import com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexViewModel
import com.calralia.sdk.model.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The organisation screens' view models over the app's use cases and SDK, against the stub backend.
@RunWith(RobolectricTestRunner::class)
class OrganisationJoinTest {

    private val stub = StubBackend.start()

    // The app's own endpoint setting, the environment's base URL, points at the stub.
    private val api = stub.client()
    /**
     * Uses the real IO dispatcher, so use-case work runs on background threads and its results
     * arrive later. This is why the tests poll instead of asserting straight away.
     */
    private val io = DispatcherProvider { Dispatchers.IO }

    init {
        // Kotlin runs initialisers in textual order, so stub and api exist before this block runs.
        // Each test instance therefore starts with a fresh stub and a registered user.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
    }

    @After
    fun stop() = stub.close()

    /**
     * 800 polls of 25 ms each give roughly 20 seconds of sleep before the AssertionError is
     * thrown.
     */
    private fun until(done: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * The factories take their arguments in different orders: some take (api, io), others take
     * (io, api).
     */
    private fun quaroBex() = with(OrganisationProviders) {
        QuaroBexViewModel(
            createPendingOrganisationSource(api, io),
            createJoinedOrganisationSource(api, io),
            createJoinOrganisationsUseCase(io, api),
            createLeaveOrganisationsUseCase(io, api),
            createValidateOrganisationEmailUseCase(api, io),
            Mobilytics(emptyList()),
        )
    }

    @Test
    fun anInvitationIsJoinedFromThePendingList() {
        // Invites Ana's sign-up address, so the invitation appears in her pending list.
        stub.inviteToOrganisation("ana@example.com", "Acme", "hr@acme.example")
        val vm = quaroBex()
        // Both lists load first, so a joined list still loading cannot overwrite the join.
        until { !vm.state.value.isLoading && vm.state.value.pendingList.isNotEmpty() }
        assertEquals(listOf("Acme"), vm.state.value.pendingList.map { it.name })

        // Joins the single pending entry.
        vm.sendUserIntent(QuaroBexContract.JoinOrganisation(vm.state.value.pendingList.single()))
        until { vm.state.value.joinedList.isNotEmpty() }
        assertEquals(listOf("Acme"), vm.state.value.joinedList.map { it.name })
        // A joined invitation leaves the pending list.
        assertTrue(vm.state.value.pendingList.isEmpty())
    }

    @Test
    fun theWorkAddressJoinsWithThePinSentToIt() {
        // This invitation targets a second, work address rather than the sign-up address.
        stub.inviteToOrganisation("ana@acme.example", "Acme", "hr@acme.example")
        val vm = with(OrganisationProviders) {
            VerifyQuaroBexViewModel(createValidateOrganisationPinUseCase(io, api), createValidateOrganisationEmailUseCase(api, io), Mobilytics(emptyList()))
        }
        // Requests a pin for the address. The state the test waits for next is InvalidPin.
        vm.requestPin("ana@acme.example")
        until { vm.state.value is VerifyPinUiState.InvalidPin }

        // A wrong pin ends in the Error state.
        vm.verifyPin("ana@acme.example", "no-pin")
        until { vm.state.value is VerifyPinUiState.Error }

        // pinSentTo reads back the pin the stub issued for that address.
        vm.verifyPin("ana@acme.example", stub.pinSentTo("ana@acme.example")!!)
        until { vm.state.value is VerifyPinUiState.Verified }
        // Verifying the pin joins the organisation, so the joined source now lists Acme.
        val joined = runBlocking { OrganisationProviders.createJoinedOrganisationSource(api, io).execute() }
        assertEquals(listOf("Acme"), joined.getOrNull()!!.map { it.name })
    }
}
