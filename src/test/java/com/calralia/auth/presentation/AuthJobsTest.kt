/*
 * Runs AuthViewModel's sign-up, log-in, code verification, social sign-in and password reset
 * against the stub backend, through the real SDK client. collect launches a collector on the main
 * dispatcher and idles the main looper once, so the collector is running before the caller acts.
 * awaitSize then waits for the expected number of emissions. For sign-up, log-in and verification,
 * the answer to each call is the second emission of its pair. Events reach a recording
 * AnalyticsSink through Mobilytics, and use cases a test must not touch are proxies that throw.
 */
package com.calralia.auth.presentation

import robolectric.startTestFirebase
import robolectric.idleWhile
import robolectric.NoEvents
import analytics.Mobilytics
import android.os.Looper
import app.analytics.AnalyticsSink
import arrow.core.Either
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.ResetPasswordRequest
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.google.firebase.FirebaseApp
import java.io.Serializable
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.MessageData
import result.MessageResult
import stubs.StubBackend
import usecase.LoyaltyOnboardUseCase

// The auth jobs through AuthViewModel over the SDK implementation, whose environment base URL (the
// app's own endpoint setting) points at the stub backend. viewModelScope runs on the main looper.
// A successful log-in hands the user's id to Crashlytics, so that test starts Firebase with test
// options (dummy ids; the app's google-services config is not in the tree).
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    private val stub = StubBackend.start()
    /**
     * Environment2 returns the stub's base URL, so the SDK's requests go to the stub backend.
     */
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
    /**
     * Each tracked event as its name and parameters, in the order they were tracked.
     */
    private val events = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()

    /**
     * A JDK dynamic proxy of the interface whose handler throws on any call, naming the method, so
     * an unexpected use fails the test.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })

    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) = Unit
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { events += name to params }
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
    }

    private val tracker = NoEvents

    /**
     * LoyaltyOnboardUseCase answers Left(Unavailable) every time, and GetVoucherUseCase and
     * SetIsSsoLoggedInUseCase are throwing proxies.
     */
    private val viewModel = AuthViewModel(
        Mobilytics(listOf(sink)), tracker, { false }, unused(GetVoucherUseCase::class.java),
        object : LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable) }, sdk, DispatcherProvider { Dispatchers.Unconfined },
        unused(SetIsSsoLoggedInUseCase::class.java),
    )

    @After
    fun stop() {
        stub.close()
        FirebaseApp.clearInstancesForTest()
    }

    private fun <T> collect(flow: Flow<T>): MutableList<T> {
        val items = mutableListOf<T>()
        // Launched on Dispatchers.Main, so the collector only starts when the main looper runs.
        CoroutineScope(Dispatchers.Main).launch { flow.collect { items += it } }
        // Idled here so the collector is running before the caller triggers the action it wants to
        // observe.
        shadowOf(Looper.getMainLooper()).idle()
        return items
    }

    // The backend answers on its own thread; the answer is handled on the main looper.
    private fun <T> awaitSize(items: List<T>, size: Int): List<T> {
        // Ends once the list holds at least size items; later emissions may still add more.
        idleWhile { items.size < size }
        return items
    }

    private fun signUp(email: String, password: String): FetchState<*> {
        val signUps = collect(viewModel.signUpFlow)
        viewModel.register("Ana", "Lee", false, email, password, password, "")
        // Index 0 is the emission before the backend answers, and index 1 is the answer.
        return awaitSize(signUps, 2)[1]
    }

    private fun logIn(email: String, password: String): FetchState<LoginInformation> {
        val results = collect(viewModel.resultFlow)
        viewModel.loginWithEmail(email, password)
        return awaitSize(results, 2)[1]
    }

    @Test
    fun aSignedUpAccountIsRefusedAWrongPasswordAndTheFailureIsTracked() {
        val signedUp = signUp("ana@calralia.test", "secret1") as FetchState.Content<*>
        assertEquals("ana@calralia.test", (signedUp.value as LoginInformation).user.email)

        assertEquals(
            FetchState.Error(MessageResult(MessageData("invalid_credentials", "Login failed", "Wrong email or password"))),
            logIn("ana@calralia.test", "wrong-one"),
        )
        // Only login events are checked here, and the wrong password gives exactly one, with
        // status fail.
        assertEquals(listOf("fail"), events.filter { it.first == "login" }.map { it.second!!["status"] })
    }

    @Test
    fun theMailedSignUpCodeVerifiesTheAddressOnce() {
        signUp("ana@calralia.test", "secret1")
        // The stub backend keeps the code it sent, which the test reads instead of a mailbox.
        val code = stub.codeSentTo("ana@calralia.test")!!
        val outcomes = collect(viewModel.verifyCodeFlow)

        viewModel.verifyCode("ana@calralia.test", code)
        assertEquals(AuthViewModel.AuthOutcome.Success(Unit), awaitSize(outcomes, 2)[1])
        viewModel.verifyCode("ana@calralia.test", code)
        // The second verify of the same code gives the fourth emission, which must be a Fail.
        assertTrue(awaitSize(outcomes, 4)[3] is AuthViewModel.AuthOutcome.Fail)
    }

    @Test
    fun aSocialSignInTakesTheVendorsTokenAndABlankOneIsRefused() {
        // loginWithToken succeeds here, and a successful log-in hands the user's id to
        // Crashlytics, so Firebase must be started first.
        startTestFirebase(RuntimeEnvironment.getApplication())
        val results = collect(viewModel.resultFlow)

        viewModel.loginWithToken("fb-token")
        // The signed-in account's email is derived from the token, as the assertion shows.
        assertEquals("fb-token@facebook.invalid", (awaitSize(results, 2)[1] as FetchState.Content).value.user.email)
        // An empty id token is refused with a validation error, which arrives as the fourth
        // emission.
        viewModel.loginWithGoogleIdToken("")
        assertEquals(
            FetchState.Error(MessageResult(MessageData("validation", "Login failed", "The sign-in was not completed"))),
            awaitSize(results, 4)[3],
        )
    }

    // The account a social sign-in makes is new the first time: that sign-in is tracked as a sign-up (in the
    // currency of the settings, USD when they can't be had), the next one as a log-in.
    @Test
    fun aFirstSocialSignInIsTrackedAsASignUpAndTheNextAsALogIn() {
        startTestFirebase(RuntimeEnvironment.getApplication())
        val results = collect(viewModel.resultFlow)

        viewModel.loginWithToken("fb-token")
        assertTrue((awaitSize(results, 2)[1] as FetchState.Content).value.isFirstLogin)
        viewModel.loginWithToken("fb-token")
        awaitSize(results, 4)
        // One more idle, so that main-looper work queued after the fourth result runs before the
        // events are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("sign_up", "login"), events.map { it.first })
        assertEquals(listOf("meta", "meta"), events.map { it.second!!["method"] })
        // The sign-up event carries USD as its currency and 0.0 as its referral amount.
        assertEquals("USD", events[0].second!!["currency"])
        assertEquals(0.0, events[0].second!!["referral_amount"])
    }

    @Test
    fun aSecondSignUpWithTheSameEmailIsRefusedWithTheServersMessage() {
        // The second sign-up differs only in case, and it is still refused as taken, so the
        // address is matched regardless of case.
        signUp("ana@calralia.test", "secret1")
        assertEquals(
            FetchState.Error(MessageResult(MessageData("email_taken", "Account exists", "An account with this email already exists"))),
            signUp("ANA@calralia.test", "secret2"),
        )
    }

    @Test
    fun aForgottenPasswordIsResetThroughTheMailedTokenOnce() {
        signUp("ana@calralia.test", "secret1")
        val outcomes = collect(viewModel.resetPasswordFlow)

        viewModel.requestPasswordReset("ana@calralia.test")
        // requestPasswordReset gives one outcome, the first Success.
        awaitSize(outcomes, 1)
        // The reset token the stub backend issued for this address.
        val token = stub.resetTokenFor("ana@calralia.test")!!
        viewModel.resetPassword(ResetPasswordRequest(token, "newpass1", "newpass1"))
        awaitSize(outcomes, 2)
        // Reusing the same token gives Fail, so a token resets the password only once.
        viewModel.resetPassword(ResetPasswordRequest(token, "newpass2", "newpass2"))
        awaitSize(outcomes, 3)

        assertEquals(
            listOf(
                AuthViewModel.AuthOutcome.Success(Unit),
                AuthViewModel.AuthOutcome.Success(Unit),
                AuthViewModel.AuthOutcome.Fail("Ask for a new reset link"),
            ),
            outcomes,
        )
        // The old password no longer logs in.
        assertTrue(logIn("ana@calralia.test", "secret1") is FetchState.Error)
        // Firebase is started only here, before the log-in that is meant to succeed.
        startTestFirebase(RuntimeEnvironment.getApplication())
        assertTrue(logIn("ana@calralia.test", "newpass1") is FetchState.Content)
    }
}
