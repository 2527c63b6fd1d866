/*
 * Drives a contact form screen. loadSubjects fetches the selectable subjects and publishes a
 * UiState through uiStateFlow, along with the signed-in user's name, phone and email taken from
 * the session. submitContact posts a ContactRequest; on success it emits a one-shot event on
 * events and records analytics. The screen sets the chosen subject and subjectKey as mutable
 * state, and subjectKey is sent as the "key" parameter of the submit analytics event.
 */
package com.calralia.ui.profile.contactus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.ContactFormSubmittedEvent
import storage.AuthStorage
import com.calralia.util.prefs.SessionPreferenceStorage
import contact.ContactRequest
import contact.ContactSubject
import events.Event
import events.EventManager
import events.EventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.ConsumableEvent
import app.localization.Strings
import app.localization.contactUsErrorMessage
import app.localization.contactUsSuccessMessage
import analytics.Mobilytics
import result.ApiResult
import usecase.ContactUsSubjectsUseCase
import usecase.PostContactUseCase
import viewmodel.BaseViewModel

class ContactUsViewModel(
    private val eventManager: EventManager,
    private val subjectsUseCase: ContactUsSubjectsUseCase,
    private val authStorage: AuthStorage,
    private val sessionStorage: SessionPreferenceStorage,
    private val postContactUseCase: PostContactUseCase,
    private val mobilytics: Mobilytics,
) : BaseViewModel() {

    /**
     * Starts empty, so an observer that attaches before any submit receives nothing until a submit
     * succeeds; consumers presumably rely on ConsumableEvent to act on it only once.
     */
    val events: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()

    /**
     * Backing state starts at Loading and only this class writes it; observers read the read-only
     * uiStateFlow view of it.
     */
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    private var selectedSubject: ContactSubject? = null
    /**
     * Sent unchanged as the analytics "key" parameter on each successful submit, and stays
     * "default" unless a caller assigns it first.
     */
    var subjectKey: String = "default"

    fun isUserLoggedIn() = authStorage.isLoggedIn()
    /**
     * True whenever the state is not Success (Loading or Error); in Success it is true only once a
     * subject has been selected. For example, after subjects load with none chosen, it returns
     * false.
     */
    fun canSubmit(): Boolean = uiStateFlow.value !is UiState.Success || selectedSubject != null

    fun loadSubjects() {
        // Set synchronously before launching, so observers see Loading before the request
        // resolves, including on a reload from Error.
        uiState.value = UiState.Loading

        viewModelScope.launch {

            when (val result = subjectsUseCase.invoke()) {
                is ApiResult.ApiSuccess -> {
                    // An empty subject list is treated the same as an API error, so Success always
                    // carries at least one item.
                    if (result.data.isNotEmpty()) {
                        uiState.update {
                            UiState.Success(
                                name = getFirstName(),
                                phoneNumber = getUserPhoneNumber(),
                                email = getUserEmail(),
                                items = result.data,
                                successMessage = Strings.contactUsSuccessMessage(),
                            )
                        }
                    } else {
                        uiState.update {
                            UiState.Error(
                                name = getFirstName(),
                                phoneNumber = getUserPhoneNumber(),
                                email = getUserEmail(),
                                errorMessage = Strings.contactUsErrorMessage(),
                            )
                        }
                    }
                }

                is ApiResult.ApiError -> {
                    uiState.update {
                        UiState.Error(
                            name = getFirstName(),
                            phoneNumber = getUserPhoneNumber(),
                            email = getUserEmail(),
                            errorMessage = Strings.contactUsErrorMessage(),
                        )
                    }
                }
            }
        }
    }

    fun submitContact(contactRequest: ContactRequest) {
        showLoading()
        viewModelScope.launch {

            // Exactly one branch runs, and finishSubmit below follows either one, so it is reached
            // on both success and failure.
            when (val result = postContactUseCase.invoke(contactRequest)) {
                is ApiResult.ApiSuccess -> {
                    onSubmitSuccess(result.data.message)
                    // postValue can be called from this coroutine on any thread; observers receive
                    // the event on the main thread, and only after a successful submit.
                    events.postValue(ConsumableEvent(Unit))
                    // Analytics fire only for successful submits, never on ApiError.
                    trackSubmitted()
                }
                is ApiResult.ApiError -> {
                    onSubmitError(result.error.message)
                }
            }

            finishSubmit()
        }
    }

    private fun getUserEmail() =
        sessionStorage.session?.user?.email

    private fun getUserPhoneNumber() =
        sessionStorage.session?.user?.phoneNumber

    /**
     * Returns null when there is no session or user. Otherwise it returns firstName, falling back
     * to fullName when firstName is null or empty; an empty firstName yields fullName, which may
     * itself be null.
     */
    private fun getFirstName() =
        sessionStorage.session?.user?.run {
            if (firstName.isNullOrEmpty()) {
                fullName
            } else {
                firstName
            }
        }


    /**
     * Reports the submission to two sinks: the event manager, with subjectKey as a custom
     * parameter, and Mobilytics, with a ContactFormSubmittedEvent.
     */
    private fun trackSubmitted() {
        eventManager.sendEvent(
            Event(
                type = EventType.contactFormSubmit,
                customParams = mapOf(
                    "key" to subjectKey
                )
            )
        )

        mobilytics.track(ContactFormSubmittedEvent())
    }

    fun trackMoreInfoViewed() {
        eventManager.sendEvent(
            Event(
                type = EventType.more_info_screen_viewed
            )
        )
    }

    /**
     * Accepts null to clear the choice, which makes canSubmit false again while the state is
     * Success.
     */
    fun setSelectedSubject(subject: ContactSubject?) {
        selectedSubject = subject
    }

    fun getSelectedSubject(): ContactSubject? = selectedSubject
}
