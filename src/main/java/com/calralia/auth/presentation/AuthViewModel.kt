/*
 * Drives sign-in, sign-up, code verification, password reset and web SSO login by calling the SDK
 * inside viewModelScope and reporting each outcome to the UI. Most actions emit on a hot event
 * flow. Login, sign-up and code paths use FetchState, the rest use AuthOutcome, and a reset value
 * (Idle or Loading) usually comes before the result. The web SSO path instead writes LoginState
 * into a StateFlow. Successful logins pass through the on*Login and on*SignUp handlers, which set
 * the global session flag, send the user id to the analytics and crash reporters, and record a
 * login or sign-up event. startWebLogin must run before the deep-link handlers, because it stores
 * the email that they combine with the token and ip from the returned URI.
 */
package com.calralia.auth.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.CalraliaApi
import authanalytics.AuthAnalyticsTracker
import com.calralia.analytics.FirebaseEvent
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.ResetPasswordRequest
import com.calralia.sdk.model.User
import app.analytics9.CrashlyticsUserTracker
import app.di2.DispatcherProvider
import errors.errorMessage
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.UserFlag
import app.analytics8.ProfileEvent
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import fetch.catch
import com.calralia.mobilytics.event.authentication.AuthMethod
import com.calralia.mobilytics.event.authentication.ForgetPasswordEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import usecase.LoyaltyOnboardUseCase
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import app.referral2.GetVoucherUseCase
import app.referral2.RedeemRequest
import result.ApiNoContent
import com.calralia.util.utils.KeepUtils
import session.SessionState
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase

/**
 * Also implements FeatureFlagChecker, so this view model can be passed wherever a flag checker is
 * expected. isEnabled simply forwards to the injected checker.
 */
class AuthViewModel(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val getVoucher: GetVoucherUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val sdk: CalraliaApi,
    private val calraliaDispatchers: DispatcherProvider,
    private val setIsSsoLoggedInUseCase: SetIsSsoLoggedInUseCase,
) : ViewModel(), FeatureFlagChecker {

    /**
     * State for the web SSO flow: startWebLogin moves it through Loading to Web or Failure, and
     * handleSsoDeepLink moves it to Success or Failure. Because it is a StateFlow, the last value
     * stays until clearState resets it to Idle.
     */
    sealed interface LoginState {
        object Idle : LoginState
        object Loading : LoginState
        data class Success(val info: LoginInformation) : LoginState
        data class Failure(val message: String) : LoginState
        data class Web(val url: String) : LoginState
    }

    /**
     * Success carries different payloads depending on the caller: Unit from verifyCode and
     * resetPassword, the email address from sendVerificationEmail, and the SDK or use-case value
     * from loadVoucher and requestPasswordReset. Collectors that cast data must know which flow
     * they are reading.
     */
    sealed interface AuthOutcome {
        data object Loading : AuthOutcome
        data class Success(val data: Any?) : AuthOutcome
        data class Fail(val message: String) : AuthOutcome
    }

    private val authTracker = AuthAnalyticsTracker(mobilytics, eventManager)
    /**
     * The flag is read once, on the first isSsoLoginEnabled call. Later changes to the flag are
     * not seen for the lifetime of this view model.
     */
    private val ssoEnabled by lazy { featureFlagUseCase.isEnabled(FeatureFlag.EnableSSOLogin) }

    /**
     * Each private MutableSharedFlow has no replay. Its public shareIn copy uses WhileSubscribed,
     * which collects upstream only while the UI subscribes and replays nothing. Any event emitted
     * while no collector is active is dropped, so screens must be collecting before they trigger
     * an action.
     */
    private val resultEvents = MutableSharedFlow<FetchState<LoginInformation>>()
    val resultFlow = resultEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val signUpEvents = MutableSharedFlow<FetchState<*>>()
    val signUpFlow = signUpEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val codeVerificationEvents = MutableSharedFlow<FetchState<LoginInformation>>()
    val codeVerificationFlow = codeVerificationEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val verifyCodeEvents = MutableSharedFlow<AuthOutcome>()
    val verifyCodeFlow = verifyCodeEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val resetPasswordEvents = MutableSharedFlow<AuthOutcome>()
    val resetPasswordFlow = resetPasswordEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val emailEvents = MutableSharedFlow<AuthOutcome>()
    val emailFlow = emailEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val sessionEvents = MutableSharedFlow<AuthOutcome>()
    val sessionFlow = sessionEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val voucherEvents = MutableSharedFlow<AuthOutcome>()
    val voucherFlow = voucherEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val googleEvents = MutableSharedFlow<AuthOutcome>()
    val googleFlow = googleEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val mutableState = MutableStateFlow<LoginState>(LoginState.Idle)
    val state: StateFlow<LoginState> = mutableState.asStateFlow()
    /**
     * Written only by startWebLogin and read by both deep-link handlers. If a deep link arrives
     * before any startWebLogin call, or after the view model is recreated, this is null and
     * parsing fails with the "Missing required auth parameters" failure.
     */
    private var pendingEmail: String? = null

    // Returns null when the token, the ip or the pending email is missing.
    private fun Uri.parseAuthParams(pendingEmail: String?): AuthParams? = catch {
        // Each orRaise aborts the catch block on a null value, so all three values must be
        // present. For example, a URI with a token but no ip yields null.
        AuthParams(
            token = getQueryParameter("token").orRaise(),
            ip = getQueryParameter("ip").orRaise(),
            email = pendingEmail.orRaise(),
        )
    }.getOrNull()

    /**
     * Sends the login through setUserProperty, with the method label ("email", "facebook",
     * "google" or "sso") and the whole User object in the parameter map.
     */
    private fun trackLoginEvent(method: String, login: LoginInformation) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.login,
                mapOf("method" to method, "user" to login.user),
            ),
        )
    }

    /**
     * referralCode and referralAmount may be null. The callers pass both as null when the login
     * carries no voucher id.
     */
    private fun trackSignupEvent(
        method: String,
        login: LoginInformation,
        referralCode: String?,
        referralAmount: String?,
        currency: String,
    ) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.signup,
                mapOf(
                    "method" to method,
                    "user" to login.user,
                    "currency" to currency,
                    "referralAmount" to referralAmount,
                    "referral" to referralCode,
                ),
            ),
        )
    }

    private fun openFormScreen() {
        mobilytics.track(
            ForgetPasswordEvent(
                ForgetPasswordEvent.Params(
                    AuthMethod.FORM,
                ),
            ),
        )
    }

    private fun trackLoyaltyLevel(ranking: String) {
        mobilytics.setProperty(UserProperty.LOYALTY_STATUS, ranking)
    }

    private fun enableSessionFlag() {
        SessionState.setLoggedIn(true)
    }

    /**
     * The user id is converted to a string once, and that same string goes to Mobilytics,
     * FirebaseEvent and Crashlytics. The loyalty ranking code becomes a Mobilytics user property.
     */
    private fun onUserLoggedIn(user: User) {
        val id = user.id.toString()
        mobilytics.setUserId(id)
        trackLoyaltyLevel(user.ranking.code)
        FirebaseEvent(featureFlagUseCase).setUserId(id)
        eventManager.logScreenView(ProfileEvent(UserFlag.SET_USER_ON_LOGIN, mapOf("user" to user)))
        CrashlyticsUserTracker.setUserId(id)
    }

    /**
     * Emits Loading first. If the SDK returns Idle, nothing follows, so collectors stay at
     * Loading.
     */
    fun verifyCode(email: String, code: String) {
        viewModelScope.launch {
            verifyCodeEvents.emit(AuthOutcome.Loading)
            when (val result = sdk.verifySignUpCode(email, code)) {
                is FetchState.Content -> verifyCodeEvents.emit(AuthOutcome.Success(Unit))
                is FetchState.Error -> verifyCodeEvents.emit(AuthOutcome.Fail(errorMessage(result.error)))
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Null email or password is sent as an empty string. ApiNoContent maps to Idle rather than
     * Error, so it is neither tracked as a failure nor shown as one. On success, onEmailLogin's
     * side effects run inside fold, before Content is emitted.
     */
    fun loginWithEmail(email: String?, password: String?, showLoading: Boolean = false, showSuccessMessage: Boolean = true) {
        viewModelScope.launch {
            // Emitting Idle first resets resultFlow collectors before the new result arrives. The
            // later paths that share resultFlow do the same.
            resultEvents.emit(FetchState.Idle)
            val login = catch { sdk.signInWithEmail(email.orEmpty(), password.orEmpty()).getOrRaise() }
                .fold(
                    ifLeft = { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
                    ifRight = { login ->
                        onEmailLogin(login)
                        FetchState.Content(login)
                    },
                )
            if (login is FetchState.Error) trackLoginFailure()
            resultEvents.emit(login)
        }
    }

    /**
     * A token login is treated as a Facebook login. onFacebookLogin decides between sign-up and
     * login tracking, and a failure counts as a generic login failure.
     */
    fun loginWithToken(token: String) {
        viewModelScope.launch {
            resultEvents.emit(FetchState.Idle)
            val result = sdk.loginWithToken(token)
            when (result) {
                is FetchState.Content -> onFacebookLogin(result.value)
                is FetchState.Error -> trackLoginFailure()
                FetchState.Idle -> Unit
            }
            resultEvents.emit(result)
        }
    }

    fun loadVoucher() {
        viewModelScope.launch {
            voucherEvents.emit(AuthOutcome.Loading)
            // When the voucher cannot be fetched, a Fail with the mapped message follows the
            // Loading emission.
            catch { getVoucher.redeem(RedeemRequest.WelcomeCode).bind() }
                .fold(
                    ifLeft = { voucherEvents.emit(AuthOutcome.Fail(errorMessage(it))) },
                    ifRight = { voucherEvents.emit(AuthOutcome.Success(it)) },
                )
        }
    }

    /**
     * openFormScreen runs right after the coroutine is launched, not after the request finishes.
     * The forget-password event is therefore tracked whether or not the email is sent.
     */
    fun sendVerificationEmail(mail: String) {
        viewModelScope.launch {
            emailEvents.emit(AuthOutcome.Loading)
            when (val result = sdk.sendVerificationEmail(mail)) {
                is FetchState.Content -> emailEvents.emit(AuthOutcome.Success(mail))
                is FetchState.Error -> emailEvents.emit(AuthOutcome.Fail(errorMessage(result.error)))
                FetchState.Idle -> Unit
            }
        }
        openFormScreen()
    }

    fun handleLoginDeepLink(uri: Uri) {
        // Parameters are validated synchronously. A missing one is reported through state rather
        // than resultFlow, so collectors that watch only resultFlow see nothing.
        val params = uri.parseAuthParams(pendingEmail) ?: run {
            mutableState.value = LoginState.Failure("Missing required auth parameters")
            return
        }
        viewModelScope.launch {
            resultEvents.emit(FetchState.Idle)
            val result = sdk.loginWithDeepLink(params.email, params.token, params.ip)
            // The result is emitted after the SSO side effects run, so collectors reacting to
            // Content see the session flag and user id already set.
            when (result) {
                is FetchState.Content -> {
                    // The SSO-logged-in flag is stored before onSsoLogin sets the session flag and
                    // user identity.
                    setIsSsoLoggedInUseCase.execute(true)
                    onSsoLogin(result.value)
                }
                is FetchState.Error -> trackSsoLoginFailure()
                FetchState.Idle -> Unit
            }
            resultEvents.emit(result)
        }
    }

    /**
     * Falls back to "USD" when the loyalty onboarding call fails or returns no currency.
     */
    suspend fun getCurrency(): String = loyaltyOnboardUseCase().getOrNull()?.currency ?: "USD"

    fun onEmailLogin(login: LoginInformation) {
        // The session flag is set before identity and event tracking, so the tracking calls run
        // with the user already marked as logged in.
        enableSessionFlag()
        onUserLoggedIn(login.user)
        trackLoginEvent("email", login)
        trackLoginSuccess()
    }

    /**
     * Sign-up tracking runs in its own coroutine because it must first await getCurrency. It may
     * therefore finish after the caller has already emitted the result.
     */
    fun onEmailSignUp(login: LoginInformation) {
        enableSessionFlag()
        onUserLoggedIn(login.user)
        viewModelScope.launch {
            val currency = getCurrency()
            val amount = login.voucher?.amount?.amount
            val voucherId = login.voucher?.id?.toString()
            // A referral amount is reported only alongside a voucher id. For example, voucher id
            // 42 with amount "10" gives referral "42" and amount "10", while an amount without an
            // id gives both as null.
            val referralAmount = if (voucherId != null) amount else null
            trackSignupEvent("email", login, voucherId, referralAmount, currency)
            trackSignupSuccess(voucherId, referralAmount, currency)
        }
    }

    fun onFacebookLogin(login: LoginInformation) {
        enableSessionFlag()
        onUserLoggedIn(login.user)
        // The first login through Facebook is recorded as a sign-up, with voucher and currency
        // details. Later logins are recorded as plain logins.
        if (login.isFirstLogin) {
            viewModelScope.launch {
                val currency = getCurrency()
                val amount = login.voucher?.amount?.amount
                val voucherId = login.voucher?.id?.toString()
                val referralAmount = if (voucherId != null) amount else null
                trackSignupEvent("facebook", login, voucherId, referralAmount, currency)
                trackFacebookSignup(voucherId, referralAmount, currency)
            }
        } else {
            trackLoginEvent("facebook", login)
            trackFacebookLogin()
        }
    }

    fun onGoogleLogin(login: LoginInformation) {
        enableSessionFlag()
        onUserLoggedIn(login.user)

        // The same first-login split as Facebook, using the Google labels and tracker calls.
        if (login.isFirstLogin) {
            viewModelScope.launch {
                val currency = getCurrency()
                val amount = login.voucher?.amount?.amount
                val voucherId = login.voucher?.id?.toString()
                val referralAmount = if (voucherId != null) amount else null
                trackSignupEvent("google", login, voucherId, referralAmount, currency)
                trackGoogleSignup(voucherId, referralAmount, currency)
            }
        } else {
            trackLoginEvent("google", login)
            trackGoogleLogin()
        }
    }

    fun onSsoLogin(login: LoginInformation) {
        enableSessionFlag()
        onUserLoggedIn(login.user)
        trackLoginEvent("sso", login)
        trackSsoLogin()
    }

    /**
     * Unlike handleLoginDeepLink, this path reports only through state and never emits on
     * resultFlow. If the SDK returns Idle, state remains Loading.
     */
    fun handleSsoDeepLink(uri: Uri) {
        val params = uri.parseAuthParams(pendingEmail) ?: run {
            mutableState.value = LoginState.Failure("Missing required auth parameters")
            return
        }
        viewModelScope.launch {
            mutableState.value = LoginState.Loading
            val result = sdk.loginWithDeepLink(params.email, params.token, params.ip)
            when (result) {
                is FetchState.Content -> {
                    val info = result.value
                    setIsSsoLoggedInUseCase.execute(true)
                    onSsoLogin(info)
                    // Success is set after onSsoLogin, so observers of state see the session and
                    // user id already in place.
                    mutableState.value = LoginState.Success(info)
                }
                is FetchState.Error -> {
                    trackSsoLoginFailure()
                    mutableState.value = LoginState.Failure(errorMessage(result.error))
                }
                FetchState.Idle -> Unit
            }
        }
    }

    override fun isEnabled(featureFlag: FeatureFlag) = featureFlagUseCase.isEnabled(featureFlag)

    data class UpdateEmailResult(val message: String?)

    fun isSsoLoginEnabled(): Boolean = ssoEnabled

    /**
     * Sends only the event name, with no parameters.
     */
    fun trackSignupScreenViewed() {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.signup_screen_viewed
            ),
        )
    }

    fun signUpWithEmail(email: String, password: String) {
        viewModelScope.launch {
            resultEvents.emit(FetchState.Idle)
            // The email sign-up result goes through onEmailSignUp and resultEvents, so it is
            // tracked as a sign-up and shares resultFlow with all login paths; signUpFlow only
            // receives register results.
            val result = catch { sdk.signUpWithEmail(email, password).getOrRaise() }
                .fold(
                    ifLeft = { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
                    ifRight = { login ->
                        onEmailSignUp(login)
                        FetchState.Content(login)
                    },
                )
            // Only a real Error counts as a sign-up failure. ApiNoContent became Idle above and is
            // not tracked.
            if (result is FetchState.Error) trackSignupFailure()
            resultEvents.emit(result)
        }
    }

    /**
     * These tracking methods forward to AuthAnalyticsTracker. They are public so screens can
     * report events, such as a referral being applied, that do not pass through this view model's
     * flows.
     */
    fun trackSignupFailure() = authTracker.trackSignupFailure()

    fun trackLoginSuccess() = authTracker.trackLoginSuccess()

    fun trackReferralApplied(referral: String?) = authTracker.trackReferralApplied(referral)

    fun trackSignupSuccess(
        referral: String?,
        referralAmount: String?,
        currency: String,
    ) {
        authTracker.trackSignupSuccess(referral, referralAmount, currency)
    }

    fun trackLoginFailure() = authTracker.trackLoginFailure()

    fun trackFacebookLogin() = authTracker.trackFacebookLogin()

    fun trackFacebookSignup(
        referral: String?,
        referralAmount: String?,
        currency: String,
    ) {
        authTracker.trackFacebookSignup(referral, referralAmount, currency)
    }

    fun trackSocialLoginFailure() = authTracker.trackSocialLoginFailure()

    fun trackGoogleLogin() = authTracker.trackGoogleLogin()

    fun trackGoogleSignup(
        referral: String?,
        referralAmount: String?,
        currency: String,
    ) {
        authTracker.trackGoogleSignup(referral, referralAmount, currency)
    }

    fun trackSsoLoginFailure() = authTracker.trackSsoLoginFailure()

    fun trackSsoLogin() = authTracker.trackSsoLogin()

    /**
     * The SDK result goes to signUpFlow unchanged, after an Idle reset. Registration sets no
     * session flag, user id or analytics event here.
     */
    fun register(
        firstName: String,
        lastName: String,
        isNewsletter: Boolean,
        email: String,
        password: String,
        passwordConfirmation: String,
        voucher: String
    ) {
        viewModelScope.launch {
            signUpEvents.emit(FetchState.Idle)
            val registerState = sdk.register(
                Register(
                    firstName,
                    lastName,
                    isNewsletter,
                    email,
                    password,
                    passwordConfirmation,
                    voucher
                )
            )
            signUpEvents.emit(registerState)
        }
    }

    /**
     * Emits no Loading first, unlike verifyCode. It shares resetPasswordEvents with resetPassword,
     * so collectors can tell the two apart only by the Success payload.
     */
    fun requestPasswordReset(email: String?) {
        viewModelScope.launch {
            catch { sdk.requestPasswordReset(email.orEmpty()).getOrRaise() }
                .fold(
                    ifLeft = { resetPasswordEvents.emit(AuthOutcome.Fail(errorMessage(it))) },
                    ifRight = { resetPasswordEvents.emit(AuthOutcome.Success(it)) },
                )
        }
    }

    fun resetPassword(resetPassword: ResetPasswordRequest) {
        viewModelScope.launch {
            when (val result = sdk.resetPassword(resetPassword)) {
                is FetchState.Content -> resetPasswordEvents.emit(AuthOutcome.Success(Unit))
                is FetchState.Error -> resetPasswordEvents.emit(AuthOutcome.Fail(errorMessage(result.error)))
                FetchState.Idle -> Unit
            }
        }
    }

    private data class AuthParams(
        val token: String,
        val ip: String,
        val email: String,
    )

    /**
     * Resets only the web-login state. pendingEmail keeps its value, so a later deep link can
     * still parse.
     */
    fun clearState() {
        mutableState.value = LoginState.Idle
    }

    /**
     * A null email is sent as an empty string. The SDK's FetchState is forwarded as is, with no
     * Idle reset and no tracking.
     */
    fun confirmCode(email: String?, code: String) {
        viewModelScope.launch {
            codeVerificationEvents.emit(sdk.confirmCode(email.orEmpty(), code))
        }
    }

    fun requestPackage(packageId: Int) {
        viewModelScope.launch {
            // On success the reward type is set to "sim"; errors and Idle are dropped without any
            // emission.
            when (sdk.requestPackage(PackageRequest(packageId))) {
                is FetchState.Content -> KeepUtils.rewardType = "sim"
                is FetchState.Error -> Unit
                FetchState.Idle -> Unit
            }
        }
    }

    fun startWebLogin(email: String) {
        // The email is stored before the coroutine starts, so it is already set when the SSO URL
        // is opened and the deep link comes back.
        pendingEmail = email
        viewModelScope.launch {
            mutableState.value = LoginState.Loading
            // Suspends once, so other coroutines on the dispatcher, such as state collectors, can
            // run while Loading is current and before the request begins.
            yield()
            when (val result = sdk.getSsoUrl(email)) {
                is FetchState.Content -> mutableState.value = LoginState.Web(result.value.url.orEmpty())
                is FetchState.Error -> mutableState.value = LoginState.Failure(errorMessage(result.error))
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * The token provider runs on the io dispatcher. An exception it throws is not caught here, so
     * no result follows the Idle emission. SDK errors count as a social-login failure, not a login
     * failure.
     */
    fun loginWithGoogle(getGoogleToken: suspend () -> String) {
        viewModelScope.launch {
            resultEvents.emit(FetchState.Idle)
            val accessToken = withContext(calraliaDispatchers.io) { getGoogleToken.invoke() }
            val result = sdk.loginWithGoogle(accessToken)
            when (result) {
                is FetchState.Content -> onGoogleLogin(result.value)
                is FetchState.Error -> trackSocialLoginFailure()
                FetchState.Idle -> Unit
            }
            resultEvents.emit(result)
        }
    }

    /**
     * Takes an ID token that is already available, so there is no dispatcher switch. Otherwise
     * this matches loginWithGoogle, including the onGoogleLogin sign-up/login split.
     */
    fun loginWithGoogleIdToken(token: String) {
        viewModelScope.launch {
            resultEvents.emit(FetchState.Idle)
            val result = sdk.loginWithGoogleIdToken(token)
            when (result) {
                is FetchState.Content -> onGoogleLogin(result.value)
                is FetchState.Error -> trackSocialLoginFailure()
                FetchState.Idle -> Unit
            }
            resultEvents.emit(result)
        }
    }
}
