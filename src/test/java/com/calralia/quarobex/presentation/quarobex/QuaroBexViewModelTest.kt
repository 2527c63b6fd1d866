/*
 * Tests the organisation-invitation view model against in-memory fakes of its use cases and an
 * analytics sink that records events. The `orgs` map is the backend state they share: the pending
 * and joined fetches filter it by status, and join and leave rewrite an entry's status, so a join
 * changes what the next fetch returns. `failPending` makes only the pending fetch fail,
 * `emailsChecked` records every address sent for validation, and `tracked` keeps each event with
 * its parameters. Each test builds a view model, runs its queued coroutines with `idle`, and
 * compares the state, the collected effects and the recorded calls.
 */
package com.calralia.quarobex.presentation.quarobex

import android.os.Looper
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.localization.LocaleHolder
import app.localization.invalidEmailError
import app.order.GetJoinedOrganisationsUseCase
import app.order.GetPendingOrganisationsUseCase
import app.order.JoinOrganisationsUseCase
import app.order.LeaveOrganisationsUseCase
import app.order.ValidateOrganisationEmailUseCase
import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.OrganisationStatus
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuaroBexViewModelTest {

    /** The user's invitations as the backend keeps them; a join moves one from pending to joined. */
    private val orgs = mutableMapOf(
        1 to Organisation(OrganisationRequest(1), "Acme", "hr@acme.test", OrganisationStatus.PENDING, true),
        2 to Organisation(OrganisationRequest(2), "Globex", "it@globex.test", OrganisationStatus.JOINED, false),
    )
    /**
     * When true, only the pending fetch returns a Left with a fixed message and the joined fetch
     * still succeeds; the test that uses it sets it before building the view model so the first
     * load already sees it.
     */
    private var failPending = false
    private val emailsChecked = mutableListOf<String>()
    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()

    /**
     * Filters the current entries in map order, so the starting map gives [Acme] for PENDING and
     * [Globex] for JOINED.
     */
    private fun withStatus(status: OrganisationStatus): Either<Error, List<Organisation>> =
        if (status == OrganisationStatus.PENDING && failPending) Either.Left(Error("Invitations are unavailable"))
        else Either.Right(orgs.values.filter { it.status == status })

    /**
     * Looks the entry up by the request's id, stores a copy with the new status back under the
     * same key and returns that copy; an unknown id returns a Left naming the id and leaves the
     * map as it was.
     */
    private fun move(id: OrganisationRequest, to: OrganisationStatus): Either<Error, Organisation> =
        orgs[id.id]?.copy(status = to)?.also { orgs[id.id] = it }?.let { Either.Right(it) }
            ?: Either.Left(Error("No invitation ${id.id}"))

    /**
     * Only trackEvent records anything, so `tracked` holds events alone and never screens or user
     * properties.
     */
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) = Unit
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
    }

    /**
     * Each fake use case delegates to the helpers above, so every one of them reads and writes the
     * same `orgs` map; email validation always succeeds with a message naming the address.
     */
    private fun viewModel() = QuaroBexViewModel(
        object : GetPendingOrganisationsUseCase { override suspend fun execute() = withStatus(OrganisationStatus.PENDING) },
        object : GetJoinedOrganisationsUseCase { override suspend fun execute() = withStatus(OrganisationStatus.JOINED) },
        object : JoinOrganisationsUseCase { override suspend fun execute(organisation: OrganisationRequest) = move(organisation, OrganisationStatus.JOINED) },
        object : LeaveOrganisationsUseCase { override suspend fun execute(organisation: OrganisationRequest) = move(organisation, OrganisationStatus.PENDING) },
        object : ValidateOrganisationEmailUseCase {
            override suspend fun execute(email: String): Either<Error, EmailValidationResponse> {
                emailsChecked += email
                return Either.Right(EmailValidationResponse("PIN sent to $email", "200"))
            }
        },
        Mobilytics(listOf(sink)),
    )

    /**
     * Runs every task queued on Robolectric's main looper, where both the view model's coroutines
     * and the effects collector resume.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Subscribes to `events` and idles before returning, so the collector is in place before the
     * caller sends any intent; the returned list keeps filling as later effects arrive, which is
     * why tests call this first and assert on it afterwards.
     */
    private fun QuaroBexViewModel.effects(): List<QuaroBexEffect> {
        val seen = mutableListOf<QuaroBexEffect>()
        CoroutineScope(Dispatchers.Main).launch { events.collect { seen += it } }
        idle()
        return seen
    }

    private fun names(list: List<Organisation>) = list.map { it.name }

    @Test
    fun joiningAnInvitationMovesItToTheJoinedListAndIsReported() {
        val vm = viewModel()
        // Building the view model starts both list loads, and this idle lets them finish.
        idle()
        assertEquals(listOf("Acme"), names(vm.state.value.pendingList))
        assertEquals(listOf("Globex"), names(vm.state.value.joinedList))

        val effects = vm.effects()
        vm.sendUserIntent(QuaroBexContract.JoinOrganisation(orgs.getValue(1)))
        idle()

        assertEquals(emptyList<String>(), names(vm.state.value.pendingList))
        // Replacing a map value keeps its key's place, so `orgs` itself still lists Acme before
        // Globex; the expected order shows the view model's joined list adds Acme after the
        // existing entry.
        assertEquals(listOf("Globex", "Acme"), names(vm.state.value.joinedList))
        assertEquals(listOf<QuaroBexEffect>(QuaroBexEffect.JoinSucceeded), effects)
        // single() also checks that the join sent exactly one analytics event.
        assertEquals("join_organization_without_pin", tracked.single().first)
        assertEquals(false, vm.state.value.isLoading)
    }

    @Test
    fun aFailedListShowsItsMessageWhileTheOtherStillLoads() {
        failPending = true
        val vm = viewModel()
        val effects = vm.effects()
        vm.sendUserIntent(QuaroBexContract.Retry)
        idle()

        // The failure arrives as one ShowMessage with the Left's text, while the joined list is
        // still filled by its own successful fetch.
        assertEquals(listOf<QuaroBexEffect>(QuaroBexEffect.ShowMessage("Invitations are unavailable")), effects)
        assertEquals(listOf("Globex"), names(vm.state.value.joinedList))
    }

    @Test
    fun anInvalidEmailIsRejectedBeforeAnyCallAndAValidOneSendsThePin() {
        val vm = viewModel()
        val effects = vm.effects()
        vm.sendUserIntent(QuaroBexContract.EmailChanged("not-an-email"))
        vm.sendUserIntent(QuaroBexContract.SubmitEmail)
        idle()
        assertEquals(LocaleHolder.invalidEmailError, vm.state.value.emailErrorText)
        // The malformed address sets the error text and never reaches the validation use case.
        assertEquals(emptyList<String>(), emailsChecked)

        vm.sendUserIntent(QuaroBexContract.EmailChanged("me@acme.test"))
        vm.sendUserIntent(QuaroBexContract.SubmitEmail)
        idle()
        // Submitting a valid address clears the earlier error before the PIN is sent.
        assertEquals(null, vm.state.value.emailErrorText)
        assertEquals(listOf("me@acme.test"), emailsChecked)
        assertEquals(listOf<QuaroBexEffect>(QuaroBexEffect.EmailSent("me@acme.test")), effects)
    }
}
