/*
 * Holds the PIN screen's state in a StateFlow and runs the two actions behind it: resending a PIN
 * for an email, and verifying an email and PIN pair. Each action launches in viewModelScope, emits
 * Loading and calls its use case. It then maps the Either result to a final state, using a
 * localized fallback when a failure has no message. The EventLogger calls are forwarded to a
 * tracker built from the injected Mobilytics, and within this class only verifyPin logs an
 * outcome.
 */
package com.calralia.quarobex.presentation.verifypin

import analytics.Mobilytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.directResultFailMessage
import com.calralia.mobilytics.event.quarobex.OrganisationParam.JoinStatus as ResultStatus
import app.analytics3.EventLogger
import app.analytics3.MobilyticsQuaroBexTracker
import app.order.ValidateOrganisationEmailUseCase
import app.order.ValidateOrganisationPinUseCase

@HiltViewModel
class VerifyQuaroBexViewModel @Inject constructor(
    private val organisationValidatePinUseCase: ValidateOrganisationPinUseCase,
    private val organisationValidateEmailUseCase: ValidateOrganisationEmailUseCase,
    private val mobilytics: Mobilytics,
) : ViewModel(), EventLogger {
    private val tracker = MobilyticsQuaroBexTracker(mobilytics)
    /**
     * Starts as Idle, which the fragment renders as no change. The state below exposes this flow
     * read-only, so only this class emits.
     */
    private val mutableState = MutableStateFlow<VerifyPinUiState>(VerifyPinUiState.Idle)
    val state = mutableState.asStateFlow()

    override fun logVerifyEmail(
        email: String,
        status: ResultStatus,
        error: String?,
    ) {
        tracker.logVerifyEmail(email, status, error)
    }

    override fun logVerifyPin(
        email: String,
        status: ResultStatus,
        error: String?,
    ) {
        tracker.logVerifyPin(email, status, error)
    }

    override fun logJoinByInvitation(
        orgName: String,
        status: ResultStatus,
        error: String?,
    ) {
        tracker.logJoinByInvitation(orgName, status, error)
    }

    /**
     * For example, null or "" fails, "123" fails and "1234" passes. Only the length is checked,
     * not whether the characters are digits.
     */
    fun isValidPin(pin: String?): Boolean {
        return !pin.isNullOrEmpty() &&
            pin.length >= 4
    }

    fun requestPin(email: String) {
        viewModelScope.launch {
            mutableState.emit(VerifyPinUiState.Loading)

            val result = organisationValidateEmailUseCase.execute(email)
            // Left becomes Error with the failure message, or the localized fallback when that
            // message is null. Right becomes InvalidPin with the response message, so the fragment
            // clears the PIN field and shows that message.
            val newState =
                when (result) {
                    is Either.Left ->
                        VerifyPinUiState.Error(
                            result.value.message
                                ?: LocaleHolder.directResultFailMessage(),
                        )
                    is Either.Right -> VerifyPinUiState.InvalidPin(result.value.message)
                }
            mutableState.emit(newState)
        }
    }

    fun verifyPin(
        email: String,
        pin: String,
    ) {
        viewModelScope.launch {
            mutableState.emit(VerifyPinUiState.Loading)

            val result = organisationValidatePinUseCase.execute(email, pin)
            val newState =
                when (result) {
                    is Either.Left ->
                        {
                            // The failure message is logged as it is, even when null, while the
                            // Error state below substitutes the fallback text.
                            logVerifyPin(email, ResultStatus.FAILURE, result.value.message)
                            VerifyPinUiState.Error(
                                result.value.message
                                    ?: LocaleHolder.directResultFailMessage(),
                            )
                        }
                    is Either.Right -> {
                        // No error argument is passed, so the default declared by EventLogger
                        // applies.
                        logVerifyPin(email, ResultStatus.SUCCESS)
                        VerifyPinUiState.Verified(result.value.message)
                    }
                }
            mutableState.emit(newState)
        }
    }
}
