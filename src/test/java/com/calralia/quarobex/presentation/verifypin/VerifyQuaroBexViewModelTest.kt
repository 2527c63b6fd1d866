/*
 * Tests the PIN-verification view model with a fake check that compares against the `pins` map and
 * a fake resend that overwrites the address's PIN with "9999", so the two fakes share state and a
 * resend invalidates the old PIN. The sink keeps each event's name with only its "status"
 * parameter. Tests call the view model's methods directly, idle the main looper and read `state`.
 */
package com.calralia.quarobex.presentation.verifypin

import android.os.Looper
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.order.ValidateOrganisationEmailUseCase
import app.order.ValidateOrganisationPinUseCase
import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyQuaroBexViewModelTest {

    /** The PIN each address was sent; asking again sends a new one. */
    private val pins = mutableMapOf("me@acme.test" to "4821")
    /**
     * Each entry is an event name with its "status" parameter, or null when the event has no
     * parameters or no such key.
     */
    private val tracked = mutableListOf<Pair<String, Any?>>()

    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) = Unit
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params?.get("status") }
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
    }

    private val viewModel = VerifyQuaroBexViewModel(
        object : ValidateOrganisationPinUseCase {
            // Succeeds only when the stored PIN equals the given one exactly; an address with no
            // entry looks up null and always fails.
            override suspend fun execute(email: String, pin: String): Either<Error, EmailValidationResponse> =
                if (pins[email] == pin) Either.Right(EmailValidationResponse("Welcome to Acme", "200"))
                else Either.Left(Error("That PIN is not valid"))
        },
        object : ValidateOrganisationEmailUseCase {
            override suspend fun execute(email: String): Either<Error, EmailValidationResponse> {
                // Overwrites the address's PIN, so any earlier PIN stops matching.
                pins[email] = "9999"
                return Either.Right(EmailValidationResponse("A new PIN was sent to $email", "200"))
            }
        },
        Mobilytics(listOf(sink)),
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRightPinVerifiesAndAWrongOneShowsTheServersMessage() {
        viewModel.verifyPin("me@acme.test", "1111")
        idle()
        // A wrong PIN puts the Left's message into the Error state.
        assertEquals(VerifyPinUiState.Error("That PIN is not valid"), viewModel.state.value)

        viewModel.verifyPin("me@acme.test", "4821")
        idle()
        assertEquals(VerifyPinUiState.Verified("Welcome to Acme"), viewModel.state.value)
        // The failed attempt and the successful one are tracked under the same event name.
        assertEquals(
            listOf("join_organisation_validate_pin", "join_organisation_validate_pin"),
            tracked.map { it.first },
        )
    }

    @Test
    fun resendingThePinClearsTheEntryAndReplacesTheOldPin() {
        viewModel.requestPin("me@acme.test")
        idle()
        // A resend leaves the state as InvalidPin carrying the resend's message.
        assertEquals(VerifyPinUiState.InvalidPin("A new PIN was sent to me@acme.test"), viewModel.state.value)

        viewModel.verifyPin("me@acme.test", "4821")
        idle()
        // "4821" was replaced by "9999" during the resend, so the once-valid PIN is now refused.
        assertEquals(VerifyPinUiState.Error("That PIN is not valid"), viewModel.state.value)
    }
}
