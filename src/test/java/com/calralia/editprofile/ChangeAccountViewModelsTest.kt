/*
 * Checks the change-email and change-password view models against a fake SdkApi built as a dynamic
 * proxy. Each SDK method returns the FetchState the test's lambda picks for the method name and
 * appends that name to calls, so a test can assert both the resulting state and which SDK methods
 * ran, in order. ChangeEmailViewModel calls changeEmail as soon as it is constructed, so the main
 * looper is idled before its state is read. The refusal code decides the state:
 * auth.change-email.no-timeout counts as success, auth.change-email.sent gives a retryable error
 * and auth.locked a terminal one.
 */
package com.calralia.editprofile

import android.os.Looper
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import com.calralia.editprofile.changeemail.ChangeEmailViewModel
import com.calralia.editprofile.changeemail.ChangeEmailViewModel.ChangeEmailState
import com.calralia.editprofile.changepassword.ChangePasswordViewModel
import com.calralia.editprofile.changepassword.ChangePasswordViewModel.PasswordState
import com.calralia.sdk.model.PasswordUpdateRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.MessageData
import result.MessageResult

// viewModelScope runs on the main looper, which Robolectric drives.
@RunWith(RobolectricTestRunner::class)
class ChangeAccountViewModelsTest {

    /**
     * JUnit makes a new instance for each test, so calls starts empty in each.
     */
    private val calls = mutableListOf<String>()

    /** The SDK answers every call with the answer [answers] gives for the method's name. */
    private fun sdk(answers: (String) -> FetchState<Unit>) =
        Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java)) { _, method, _ ->
            calls += method.name
            answers(method.name)
        } as SdkApi

    /**
     * The third MessageData field, "Refused: <code>", is the message the view models put into
     * their error states.
     */
    private fun refused(code: String) = FetchState.Error(MessageResult(MessageData(code, "Refused", "Refused: $code")))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the latest value the state flow replays without collecting it; this throws if nothing
     * has been replayed yet.
     */
    private fun ChangeEmailViewModel.now() = state.replayCache.last()

    @Test
    fun anEmailChangeIsAskedAtOnceAndAPendingCodeMovesOnToThePin() {
        // A plain success leaves the view model Idle; only the no-timeout refusal moves it on to
        // Success.
        assertEquals(ChangeEmailState.Idle, ChangeEmailViewModel(sdk { FetchState.Content(Unit) }).also { idle() }.now())
        assertEquals(ChangeEmailState.Success, ChangeEmailViewModel(sdk { refused("auth.change-email.no-timeout") }).also { idle() }.now())
        // Each of the two view models called changeEmail once, on construction.
        assertEquals(listOf("changeEmail", "changeEmail"), calls)
    }

    @Test
    fun onlyAnUnsentCodeMayBeRetried() {
        assertEquals(
            ChangeEmailState.Error("Refused: auth.change-email.sent", terminal = false),
            ChangeEmailViewModel(sdk { refused("auth.change-email.sent") }).also { idle() }.now(),
        )
        assertEquals(
            ChangeEmailState.Error("Refused: auth.locked", terminal = true),
            ChangeEmailViewModel(sdk { refused("auth.locked") }).also { idle() }.now(),
        )
    }

    @Test
    fun onlyAFourCharacterPinIsSent() {
        val viewModel = ChangeEmailViewModel(sdk { if (it == "verifyEmailPin") refused("auth.pin") else FetchState.Content(Unit) })
        // A three-character PIN stops before the SDK with a non-terminal error.
        viewModel.verifyPin("123")
        idle()
        assertEquals(false, (viewModel.now() as ChangeEmailState.Error).terminal)
        assertEquals(listOf("changeEmail"), calls)
        viewModel.verifyPin("1234")
        idle()
        assertEquals(ChangeEmailState.Error("Refused: auth.pin"), viewModel.now())
        assertEquals(listOf("changeEmail", "verifyEmailPin"), calls)
    }

    @Test
    fun aPasswordChangeRefusedForNoTimeoutOpensTheOtpStep() {
        val seen = mutableListOf<PasswordState>()
        val updates = mutableListOf<ChangePasswordViewModel.UpdateResult>()
        // Only changePassword gets the no-timeout code; every other SDK method, including the one
        // updatePassword uses, is refused with "weak".
        val viewModel = ChangePasswordViewModel(sdk { if (it == "changePassword") refused("auth.change-email.no-timeout") else refused("weak") })
        CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect { seen += it } }
        // Both collectors start before the calls, so seen and updates receive every value.
        CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { updates += it } }
        idle()
        viewModel.changePassword("me@calralia.test", "n3w-Secret")
        viewModel.updatePassword(PasswordUpdateRequest("old", "new", "new"), canSetPassword = true)
        idle()
        assertEquals(listOf(PasswordState.Loading, PasswordState.Error("Refused: auth.change-email.no-timeout", showOtpScreen = true)), seen)
        // The update's failure arrives once on events, and not in state.
        assertEquals(listOf(ChangePasswordViewModel.UpdateResult.Error("Refused: weak")), updates)
    }
}
