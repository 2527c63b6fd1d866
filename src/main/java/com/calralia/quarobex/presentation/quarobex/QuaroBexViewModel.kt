/*
 * Backs an organisation screen. On creation it loads the pending and joined organisation lists in
 * parallel, then handles user intents to open, join or leave an organisation or to submit an email
 * for validation. All screen data lives in one StateFlow of QuaroBexState, changed only through
 * copy updates, while one-off effects such as messages, navigation and email-sent notices go out
 * through a SharedFlow. Every network action runs through launchWithLoading, which raises the
 * shared isLoading flag. Join and email outcomes are also reported to analytics through the
 * EventLogger overrides.
 */
package com.calralia.quarobex.presentation.quarobex

import analytics.Mobilytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.sdk.model.Organisation
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.localization.LocaleHolder
import app.localization.directResultFailMessage
import app.localization.invalidEmailError
import app.order.GetJoinedOrganisationsUseCase
import app.order.GetPendingOrganisationsUseCase
import app.order.JoinOrganisationsUseCase
import app.order.LeaveOrganisationsUseCase
import app.order.ValidateOrganisationEmailUseCase
import com.calralia.mobilytics.event.quarobex.OrganisationParam.JoinStatus
import timber.log.Timber
import app.analytics3.EventLogger
import app.analytics3.MobilyticsQuaroBexTracker

class QuaroBexViewModel(
    private val getPendingOrganisations: GetPendingOrganisationsUseCase,
    private val getJoinedOrganisations: GetJoinedOrganisationsUseCase,
    private val joinOrganisationsUseCase: JoinOrganisationsUseCase,
    private val leaveOrganisationsUseCase: LeaveOrganisationsUseCase,
    private val organisationValidateEmailUseCase: ValidateOrganisationEmailUseCase,
    private val mobilytics: Mobilytics,
) : ViewModel(), EventLogger {
    /**
     * The three log overrides at the end of the class forward their arguments to this tracker.
     */
    private val tracker = MobilyticsQuaroBexTracker(mobilytics)

    private val mutableState = MutableStateFlow(QuaroBexState())
    val state: StateFlow<QuaroBexState> = mutableState.asStateFlow()

    /**
     * With the default settings there is no replay and no buffer, so an effect emitted while
     * nothing collects is dropped. With a collector present, emit suspends until the collector
     * takes the effect.
     */
    private val mutableEvents = MutableSharedFlow<QuaroBexEffect>()
    val events = mutableEvents.asSharedFlow()

    /**
     * The first load starts as soon as the view model is built, so the UI does not have to send an
     * intent to fill the lists.
     */
    init {
        loadOrganisations()
    }

    /**
     * This is the single entry point for UI intents. Editing the email also clears emailErrorText,
     * so an invalid-email message goes away once the user types again.
     */
    fun sendUserIntent(intent: QuaroBexContract) {
        when (intent) {
            QuaroBexContract.Retry -> loadOrganisations()
            QuaroBexContract.SubmitEmail -> submitEmailValidation()
            QuaroBexContract.ClearError -> mutableState.update { it.copy(emailErrorText = null) }
            is QuaroBexContract.OrganisationSelected ->
                viewModelScope.launch { mutableEvents.emit(QuaroBexEffect.ShowOrganisation(intent.organisation)) }
            is QuaroBexContract.EmailChanged ->
                mutableState.update { it.copy(email = intent.email, emailErrorText = null) }

            is QuaroBexContract.JoinOrganisation -> joinOrganisation(intent.organisation)
            is QuaroBexContract.LeaveOrganisation -> leaveOrganisation(intent.organisation)
        }
    }

    private fun loadOrganisations() {
        launchWithLoading {
            // joinAll keeps the block, and so the loading flag, alive until both child loads end.
            // Each load handles its own failure, so one list can still fill when the other fails.
            joinAll(
                launch { loadPendingOrganisations() },
                launch { loadJoinedOrganisations() },
            )
        }
    }

    private suspend fun loadJoinedOrganisations() {
        // The first lambda handles failure and the second handles success. A failure with a null
        // message falls back to the localized generic text.
        getJoinedOrganisations.execute().fold(
            { failure ->
                mutableEvents.emit(
                    QuaroBexEffect.ShowMessage(failure.message ?: LocaleHolder.directResultFailMessage())
                )
                // This is the same failure path as the pending load, logged under a separate
                // message so the two can be told apart.
                Timber.tag("QuaroBexViewModel").e(failure, "Failed to fetch joined organisations")
            },
            { success ->
                mutableState.update { it.copy(joinedList = success.toImmutableList()) }
            },
        )
    }

    /**
     * Only pendingList is written here, so it can run beside the joined load without either one
     * overwriting the other's list.
     */
    private suspend fun loadPendingOrganisations() {
        getPendingOrganisations.execute().fold(
            { failure ->
                mutableEvents.emit(
                    QuaroBexEffect.ShowMessage(failure.message ?: LocaleHolder.directResultFailMessage())
                )
                Timber.tag("QuaroBexViewModel").e(failure, "Failed to fetch pending organisations")
            },
            { success ->
                mutableState.update { it.copy(pendingList = success.toImmutableList()) }
            },
        )
    }

    private fun joinOrganisation(organisation: Organisation) = launchWithLoading {
        // A null name becomes an empty string, so the analytics call always gets a non-null
        // organisation name.
        val orgName = organisation.name.orEmpty()
        joinOrganisationsUseCase.execute(organisation.id).fold(
            { failure ->
                logJoinByInvitation(
                    orgName,
                    JoinStatus.FAILURE,
                    failure.message,
                )
                mutableEvents.emit(
                    QuaroBexEffect.ShowMessage(
                        failure.message ?: LocaleHolder.directResultFailMessage(),
                    ),
                )
                Timber.tag("QuaroBexViewModel").e(failure, "Failed to join organisation")
            },
            { success ->
                logJoinByInvitation(orgName, JoinStatus.SUCCESS)
                // The organisation moves from pending to joined in one atomic update, so
                // collectors never see a state in which only one of the two lists has changed.
                mutableState.update {
                    it.copy(
                        pendingList = it.pendingList.withoutOrganisationById(success),
                        joinedList = it.joinedList.withOrganisation(success),
                    )
                }
                // JoinSucceeded is emitted after the state update, so the lists already show the
                // join when the effect arrives.
                mutableEvents.emit(QuaroBexEffect.JoinSucceeded)
            },
        )
    }

    /**
     * On success only joinedList shrinks. The pending list is left as it is.
     */
    private fun leaveOrganisation(organisation: Organisation) = launchWithLoading {
        leaveOrganisationsUseCase.execute(organisation.id).fold(
            { failure ->
                mutableEvents.emit(
                    QuaroBexEffect.ShowMessage(failure.message ?: LocaleHolder.directResultFailMessage()),
                )
                Timber.tag("QuaroBexViewModel").e(failure, "Failed to leave organisation")
            },
            { success ->
                mutableState.update { it.copy(joinedList = it.joinedList.withoutOrganisationById(success)) }
            },
        )
    }

    private fun submitEmailValidation() = launchWithLoading {
        // The email is read from the current state when the coroutine runs, not taken from the
        // intent.
        val email = state.value.email
        if (!EmailRule(null).validate(email)) {
            mutableState.update {
                it.copy(emailErrorText = LocaleHolder.invalidEmailError)
            }
            // This returns from the block only, so the counter decrement in launchWithLoading
            // still runs and the loading flag clears.
            return@launchWithLoading
        }

        organisationValidateEmailUseCase.execute(email).fold(
            { failure ->
                logVerifyEmail(email, JoinStatus.FAILURE, failure.message)
                mutableEvents.emit(
                    QuaroBexEffect.ShowMessage(
                        failure.message ?: LocaleHolder.directResultFailMessage(),
                    ),
                )
            },
            {
                logVerifyEmail(email, JoinStatus.SUCCESS)
                // The validated email travels with the effect, so the collector knows which
                // address was sent.
                mutableEvents.emit(QuaroBexEffect.EmailSent(email))
            },
        )
    }

    /**
     * viewModelScope runs on the main dispatcher, so the increments and decrements of this plain
     * Int happen on one thread.
     */
    private var activeLoads = 0

    // Shows the loading flag while the block runs in the view model scope.
    private fun launchWithLoading(block: suspend CoroutineScope.() -> Unit): Job {
        // Each call starts its own coroutine, and the flag is a single boolean. A count of running
        // calls keeps it set until the last overlapping call finishes. If the
        // block throws, the reset line is skipped, so loading stays true.
        return viewModelScope.launch {
            // For example, when a join and a leave overlap, the count goes 1 and then 2. When the
            // first finishes it drops to 1 and isLoading stays true. When the second finishes it
            // drops to 0 and isLoading becomes false.
            activeLoads++
            mutableState.update { it.copy(isLoading = true) }
            block()
            activeLoads--
            mutableState.update { it.copy(isLoading = activeLoads > 0) }
        }
    }

    /**
     * Each override passes its arguments unchanged to the matching tracker method.
     */
    override fun logVerifyEmail(email: String, status: JoinStatus, error: String?) =
        tracker.logVerifyEmail(email, status, error)

    override fun logVerifyPin(email: String, status: JoinStatus, error: String?) =
        tracker.logVerifyPin(email, status, error)

    override fun logJoinByInvitation(orgName: String, status: JoinStatus, error: String?) =
        tracker.logJoinByInvitation(orgName, status, error)
}
