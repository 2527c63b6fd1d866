/*
 * Drives AuthViewModel through a CalraliaApi proxy that records each call's name and arguments.
 * The proxy answers requestPasswordReset with Idle and any other call with a refusal naming the
 * method. Collectors run on Dispatchers.Main, and idle() runs the main looper, so each step is
 * idled before the next to let emissions and state changes land. Each test checks the emitted
 * results or state, the recorded calls and, where tracked, the analytics events together.
 */
package com.calralia.auth.presentation

import robolectric.NoEvents
import analytics.Mobilytics
import android.net.Uri
import android.os.Looper
import app.analytics.AnalyticsSink
import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApi
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import java.io.Serializable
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
import usecase.LoyaltyOnboardUseCase

// viewModelScope runs on the main looper, which Robolectric drives. The backend is a test fake of
// CalraliaApi (its implementation is not built yet) that refuses every call and records it.
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val events = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()

    /**
     * An Error whose message the assertions expect in the form "No: " followed by the method name.
     */
    private fun refused(message: String) = FetchState.Error(MessageResult(MessageData("auth", "Refused", message)))

    private val sdk = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().dropLast(1)
        // Idle stands for an answer with no content; the third test shows the reset then ending in
        // ApiNoContent's message.
        if (method.name == "requestPasswordReset") FetchState.Idle else refused("No: ${method.name}")
    } as CalraliaApi

    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })

    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) = Unit
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { events += name to params }
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
    }

    private val tracker = NoEvents

    private val viewModel = AuthViewModel(
        Mobilytics(listOf(sink)), tracker, { false }, unused(GetVoucherUseCase::class.java),
        unused(LoyaltyOnboardUseCase::class.java), sdk, DispatcherProvider { Dispatchers.Unconfined },
        unused(SetIsSsoLoggedInUseCase::class.java),
    )

    /**
     * Runs everything queued on the main looper, including work launched in viewModelScope.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aRefusedEmailLogInResetsThenReportsTheErrorAndTracksAFailedFormLogIn() {
        val results = mutableListOf<FetchState<*>>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.resultFlow.collect { results += it } }
        // Idled so the collector is running before the log-in starts.
        idle()
        // The null password reaches signInWithEmail as an empty string, as the recorded call
        // shows.
        viewModel.loginWithEmail("me@calralia.test", null)
        idle()
        // Idle is emitted first, then the refusal.
        assertEquals(listOf(FetchState.Idle, refused("No: signInWithEmail")), results)
        assertEquals(listOf("signInWithEmail" to listOf("me@calralia.test", "")), calls)
        assertEquals(listOf("login"), events.map { it.first })
        assertEquals(mapOf("method" to "form", "status" to "fail"), events[0].second)
    }

    @Test
    fun anSsoLinkNeedsTokenIpAndTheEmailOfAStartedWebLogIn() {
        val link = Uri.parse("calralia://sso?token=t0k&ip=10.0.0.7")
        viewModel.handleSsoDeepLink(link)
        // Refused before any backend call, as the empty calls list shows.
        assertEquals(AuthViewModel.LoginState.Failure("Missing required auth parameters"), viewModel.state.value)
        assertEquals(emptyList<Any>(), calls)

        // getSsoUrl is refused, leaving a Failure state, but the email is kept for the deep link
        // that follows.
        viewModel.startWebLogin("me@calralia.test")
        idle()
        assertEquals(AuthViewModel.LoginState.Failure("No: getSsoUrl"), viewModel.state.value)
        // Without ip the link is still refused, and no call is made.
        viewModel.handleSsoDeepLink(Uri.parse("calralia://sso?token=t0k"))
        assertEquals(AuthViewModel.LoginState.Failure("Missing required auth parameters"), viewModel.state.value)

        viewModel.handleSsoDeepLink(link)
        idle()
        assertEquals(AuthViewModel.LoginState.Failure("No: loginWithDeepLink"), viewModel.state.value)
        // The email from startWebLogin is sent together with the link's token and ip.
        assertEquals("loginWithDeepLink" to listOf("me@calralia.test", "t0k", "10.0.0.7"), calls.last())
        // Exactly one event is tracked, the failed SSO login.
        assertEquals(mapOf("method" to "sso", "status" to "fail"), events.single().second)
    }

    @Test
    fun aPasswordResetWithNoAnswerFailsWithTheNetworkErrorWhileVerificationFailsWithTheServersMessage() {
        val outcomes = mutableListOf<AuthViewModel.AuthOutcome>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.resetPasswordFlow.collect { outcomes += it } }
        CoroutineScope(Dispatchers.Main).launch { viewModel.verifyCodeFlow.collect { outcomes += it } }
        idle()
        // The null email reaches the backend as an empty string, and the Idle answer ends in a
        // Fail with ApiNoContent's message.
        viewModel.requestPasswordReset(null)
        idle()
        // Both flows feed one list, so the order shows that verification emits Loading before the
        // refusal's text while the reset emitted no Loading.
        viewModel.verifyCode("me@calralia.test", "1234")
        idle()
        assertEquals(
            listOf(
                AuthViewModel.AuthOutcome.Fail(errors.errorMessage(result.ApiNoContent)),
                AuthViewModel.AuthOutcome.Loading,
                AuthViewModel.AuthOutcome.Fail("No: verifySignUpCode"),
            ),
            outcomes,
        )
        assertEquals(listOf("requestPasswordReset" to listOf(""), "verifySignUpCode" to listOf("me@calralia.test", "1234")), calls)
    }
}
