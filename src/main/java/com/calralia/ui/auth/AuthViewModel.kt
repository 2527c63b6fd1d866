/*
 * Backs the sign-in, sign-up, email verification, password reset, SIM detail and voucher screens.
 * Coroutine actions emit Loading and then a result onto a private MutableSharedFlow; input setters
 * change a LiveData whose switchMap starts a repository request. Every successful email, Google or
 * Facebook login first sets the user identity and the SIMs refresh flag, then sends either login
 * or signup analytics. Signup analytics wait for the user's currency to load. Each public flow is
 * shared with shareIn and no replay, so values emitted while nothing collects are lost.
 */
package com.calralia.ui.auth

import account.Login
import account.SignupRequest
import account.SimDetail
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import authanalytics.AuthAnalytics
import com.calralia.api.ApiError
import com.calralia.api.ApiResponse
import com.calralia.api.ApiSuccess
import com.calralia.network.model.ResultEntity
import com.calralia.sdk.sdk.CalraliaSDK
import com.calralia.shared.model.EmailVerify
import com.calralia.shared.model.Password
import com.calralia.shared.model.ResendActivation
import com.calralia.shared.model.ResetPassword
import com.calralia.ui.mysims.MySimsRefresh
import com.calralia.util.analytics.FirebaseEvent
import event.ErrorEvent
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import forms.FormEvent
import forms.FormType
import usecase.LoyaltyOnboardUseCase
import analytics.Mobilytics
import com.calralia.mobilytics.UserProperty
import repo.AuthRepository
import result.Resource
import result.resource
import service.AirAloService
import service.ResultEntityFactory
import tracking.Event
import tracking.EventManager
import tracking.EventName
import tracking.UserPropertiesEvent
import tracking.UserPropertyName
import voucher.GetVoucherUseCase
import voucherquery.VoucherQuery
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Implements FeatureFlagUseCase by forwarding to the injected use case, so redeemVoucher can call
 * isFeatureEnabled on itself.
 */
class AuthViewModel(
    repository: AuthRepository,
    private val calraLiaService: AirAloService,
    private val mobilytics: Mobilytics,
    private var eventManager: EventManager,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val getVoucher: GetVoucherUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val sdk: CalraliaSDK
) : ViewModel(), FeatureFlagUseCase {

    /**
     * Every onXxxFailed, onXxxSuccess and onXxxReferral method below passes straight through to
     * this wrapper around mobilytics.
     */
    private val analytics = AuthAnalytics(mobilytics)

    /**
     * Shared by the email, Google and Facebook login paths, each of which emits Loading and then
     * the final Resource.
     */
    private val loadingFlow = MutableSharedFlow<Resource<Login>>()
    private val signupFlow = MutableSharedFlow<Resource<Any?>>()
    /**
     * Receives only the results of submitVerificationCode.
     */
    private val simDetailsFlow = MutableSharedFlow<Resource<Any?>>()
    private val verifyEmailFlow = MutableSharedFlow<UiState>()
    private val voucherFlow = MutableSharedFlow<UiState>()

    /**
     * Exposes verifyEmailFlow: Loading, then Success with the response body or Fail with a
     * message.
     */
    val loadingState = verifyEmailFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    /**
     * Exposes loadingFlow, which carries the login progress and results.
     */
    val loyaltyEvents = loadingFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    val getSignupState = signupFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    /**
     * Exposes simDetailsFlow, so it carries the verification code results.
     */
    val passwordResetEvents = simDetailsFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    val getVoucherState = voucherFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val passwordResetInput = MutableLiveData<ErrorEvent<Password>>()
    private val resendActivationInput = MutableLiveData<ErrorEvent<ResendActivation>>()
    private val resetPasswordInput = MutableLiveData<ErrorEvent<ResetPassword>>()
    private val simIdInput = MutableLiveData<ErrorEvent<Int>>()

    /**
     * Each new input value makes switchMap stop observing the previous repository LiveData and
     * start a new request with the wrapped value.
     */
    val forgotPasswordResult = passwordResetInput.switchMap { repository.forgotPassword(it.peekContent()) }
    val resetPasswordResult = resetPasswordInput.switchMap { repository.resetPassword(it.peekContent()) }
    val resendActivationResult = resendActivationInput.switchMap { repository.resendActivation(it.peekContent()) }
    val simDetailsResult = simIdInput.switchMap { repository.getSimDetails(it.peekContent()) }

    override fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean {
        return featureFlagUseCase.isFeatureEnabled(featureFlag)
    }

    /**
     * Analytics for success or failure run before the final emit, so collectors see the result
     * only after tracking is done.
     */
    fun loginWithGoogleToken(token: String) {
        viewModelScope.launch {
            loadingFlow.emit(Resource.Loading)
            val value = sdk.loginWithGoogle(token)
            when (value) {
                is Resource.Success -> this@AuthViewModel.onGoogleLogin(value.value)
                is Resource.Error -> this@AuthViewModel.onGoogleLoginFailed()
                Resource.Loading -> Unit
            }
            loadingFlow.emit(value)
        }
    }

    // Falls back to USD when the user settings can't be loaded.
    private suspend fun loadUserCurrency(): String {
        // A failed Result and a settings object with a null currency both reach the fallback
        // below.
        val settings = loyaltyOnboardUseCase().getOrNull()
        return settings?.currency ?: "USD"
    }

    /**
     * Always counted as a plain login and never as a signup. loginWithEmailPassword calls it once
     * the SDK login has succeeded.
     */
    fun onEmailLogin(login: Login) {
        enableMySimsRefresh()
        trackUserIdentity(login.user)
        trackLogin("email", login)
        onEmailLoginSuccess()
    }

    /**
     * The email counterpart of the signup branches in onFacebookLogin and onGoogleLogin, with
     * tracking run after the currency lookup.
     */
    fun onEmailLoginWithPrice(login: Login) {
        enableMySimsRefresh()
        trackUserIdentity(login.user)
        viewModelScope.launch {
            val currency = loadUserCurrency()
            // An amount of "12.50" gives 12.5. A missing referral, price or amount, or text that
            // does not parse, gives 0.0.
            val amount = login.referral?.price?.amount?.toDoubleOrNull() ?: 0.0
            val code = login.referral?.code
            // The event gets the amount only when a code exists and null otherwise, while the
            // analytics call gets 0.0. For example, with no referral the event has referralAmount
            // null but onEmailLoginReferral receives 0.0.
            trackSignupEvent(
                "email",
                login,
                code,
                if (code != null) amount else null,
                currency,
            )
            onEmailLoginReferral(code, if (code != null) amount else 0.0, currency)
        }
    }

    fun onFacebookLogin(login: Login) {
        enableMySimsRefresh()
        trackUserIdentity(login.user)

        // Signups need the currency lookup, so their tracking runs in a coroutine and may finish
        // after this method returns. Plain logins are tracked at once.
        if (login.isSignup) {
            viewModelScope.launch {
                val currency = loadUserCurrency()
                val amount = login.referral?.price?.amount?.toDoubleOrNull() ?: 0.0
                val code = login.referral?.code
                trackSignupEvent(
                    "facebook",
                    login,
                    code,
                    if (code != null) amount else null,
                    currency,
                )
                onFacebookLoginReferral(code, if (code != null) amount else 0.0, currency)
            }
        } else {
            trackLogin("facebook", login)
            onFacebookLoginSuccess()
        }
    }

    fun onGoogleLogin(login: Login) {
        enableMySimsRefresh()
        trackUserIdentity(login.user)

        // Same split as onFacebookLogin, with "google" as the method.
        if (login.isSignup) {
            viewModelScope.launch {
                val currency = loadUserCurrency()
                val amount = login.referral?.price?.amount?.toDoubleOrNull() ?: 0.0
                val code = login.referral?.code
                trackSignupEvent(
                    "google",
                    login,
                    code,
                    if (code != null) amount else null,
                    currency,
                )
                onGoogleLoginReferral(code, if (code != null) amount else 0.0, currency)
            }
        } else {
            trackLogin("google", login)
            onGoogleLoginSuccess()
        }
    }

    fun loginWithEmailPassword(email: String, password: String) {
        viewModelScope.launch {
            loadingFlow.emit(Resource.Loading)
            // Inside resource, bind() unwraps the SDK result, and onEmailLogin runs with the login
            // before it becomes the block's value.
            val value = resource {
                val login = sdk.login(email, password).bind()
                this@AuthViewModel.onEmailLogin(login)
                login
            }
            // Success tracking already happened inside the block, so only errors need handling
            // here.
            when (value) {
                is Resource.Success -> Unit
                is Resource.Error -> this@AuthViewModel.onLoginFailed()
                Resource.Loading -> Unit
            }
            loadingFlow.emit(value)
        }
    }

    /**
     * The whole user object goes into the event map under "user", next to the method name.
     */
    private fun trackLogin(method: String, login: Login) {
        eventManager.sendEvent(
            Event(
                EventName.login,
                mapOf("method" to method, "user" to login.user),
            ),
        )
    }

    private fun trackSignupEvent(
        method: String,
        login: Login,
        referralCode: String?,
        referralAmount: Double?,
        currency: String,
    ) {
        // The referral fields may be null in this map when the login has no referral code.
        eventManager.sendEvent(
            Event(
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

    fun onLoginFailed() = analytics.onLoginFailed()

    fun onEmailLoginSuccess() = analytics.onEmailLoginSuccess()

    fun onSignupReferral(referral: String?) = analytics.onSignupReferral(referral)

    fun onEmailLoginReferral(referral: String?, referralAmount: Double, currency: String) =
        analytics.onEmailLoginReferral(referral, referralAmount, currency)

    fun onFacebookLoginFailed() = analytics.onFacebookLoginFailed()

    fun onFacebookLoginSuccess() = analytics.onFacebookLoginSuccess()

    fun onFacebookLoginReferral(referral: String?, referralAmount: Double, currency: String) =
        analytics.onFacebookLoginReferral(referral, referralAmount, currency)

    fun onGoogleLoginFailed() = analytics.onGoogleLoginFailed()

    fun onGoogleLoginSuccess() = analytics.onGoogleLoginSuccess()

    fun onGoogleLoginReferral(referral: String?, referralAmount: Double, currency: String) =
        analytics.onGoogleLoginReferral(referral, referralAmount, currency)

    /**
     * The fields go to the SDK as given, and its Resource is emitted unchanged after Loading.
     */
    fun signUp(
        firstName: String,
        lastName: String,
        newsletter: Boolean,
        email: String,
        password: String,
        passwordConfirmation: String,
        voucher: String,
    ) {
        viewModelScope.launch {
            signupFlow.emit(Resource.Loading)
            val signupRequest = SignupRequest(firstName, lastName, newsletter, email, password, passwordConfirmation, voucher)
            val result = sdk.signUp(signupRequest)
            signupFlow.emit(result)
        }
    }

    /**
     * Assigning value rather than posting it must happen on the main thread. Each request also
     * records a form-opened event.
     */
    fun requestPasswordReset(mail: String) {
        passwordResetInput.value = ErrorEvent(Password(mail))
        trackFormOpened()
    }

    fun resendActivation(email: String?) {
        resendActivationInput.value = ErrorEvent(ResendActivation(email))
    }

    fun resetPassword(resetPassword: ResetPassword) {
        resetPasswordInput.value = ErrorEvent(resetPassword)
    }

    /**
     * Each call starts a new getSimDetails request through simDetailsResult, even when the id
     * repeats.
     */
    fun loadSimDetails(simId: Int) {
        simIdInput.value = ErrorEvent(simId)
    }

    /**
     * Only IOException is caught here. A response that ApiResponse.create classifies as neither
     * success nor error emits nothing more, so Loading stays the last state.
     */
    fun verifyEmail(email: String, code: String) {
        viewModelScope.launch {
            verifyEmailFlow.emit(UiState.Loading)
            try {
                when (val response = ApiResponse.create(calraLiaService.verifyEmail(EmailVerify(email, code)))) {
                    is ApiSuccess -> {
                        viewModelScope.launch {
                            verifyEmailFlow.emit(UiState.Success(response.body))
                        }
                    }

                    is ApiError -> {
                        viewModelScope.launch {
                            verifyEmailFlow.emit(UiState.Fail(response.error.message))
                        }
                    }

                    else -> Unit
                }
            } catch (e: IOException) {
                // A network failure becomes a Fail carrying the message of the factory's default
                // entity.
                val apiError: ResultEntity = ResultEntityFactory.create()
                viewModelScope.launch {
                    verifyEmailFlow.emit(UiState.Fail(apiError.message))
                }
            }
        }
    }

    /**
     * The MultiCurrency flag state goes into the query, and a failed Result is turned into null by
     * getOrNull.
     */
    fun redeemVoucher() {
        viewModelScope.launch {
            voucherFlow.emit(UiState.Loading)
            val entity = getVoucher.execute(
                VoucherQuery.GetVoucherParams(isFeatureEnabled(FeatureFlag.MultiCurrency)),
            ).getOrNull()
            // When the voucher cannot be loaded, a Fail state follows Loading on this flow.
            if (entity != null) {
                voucherFlow.emit(UiState.Success(entity))
            } else {
                val apiError: ResultEntity = ResultEntityFactory.create()
                voucherFlow.emit(UiState.Fail(apiError.message))
            }
        }
    }

    /**
     * Follows the same order as loginWithGoogleToken, with the Facebook SDK call and analytics.
     */
    fun loginWithFacebookToken(token: String) {
        viewModelScope.launch {
            loadingFlow.emit(Resource.Loading)
            val value = sdk.loginWithFacebook(token)
            when (value) {
                is Resource.Success -> this@AuthViewModel.onFacebookLogin(value.value)
                is Resource.Error -> this@AuthViewModel.onFacebookLoginFailed()
                Resource.Loading -> Unit
            }
            loadingFlow.emit(value)
        }
    }

    /**
     * No Loading is emitted first, and the SDK's Resource goes straight to simDetailsFlow.
     */
    fun submitVerificationCode(email: String?, code: String) {
        viewModelScope.launch {
            simDetailsFlow.emit(sdk.submitVerificationCode(email, code))
        }
    }

    /**
     * A process-wide switch, set on every successful login path before any tracking.
     */
    private fun enableMySimsRefresh() {
        MySimsRefresh.setEnabled(true)
    }

    /**
     * The same id string goes to mobilytics and FirebaseEvent. The loyalty level is set as a
     * property before the full user is sent as user properties.
     */
    private fun trackUserIdentity(user: SimDetail) {
        val userId = user.id.toString()
        mobilytics.setUserId(userId)
        setLoyaltyLevel(user.loyalty.level)
        FirebaseEvent(featureFlagUseCase).setUserID(userId)
        eventManager.sendUserProperties(UserPropertiesEvent(UserPropertyName.SET_USER, mapOf("user" to user)))
    }

    private fun trackFormOpened() {
        mobilytics.track(FormEvent(FormEvent.Properties(FormType.FORM)))
    }

    /**
     * A null ranking is passed through unchanged to the property call.
     */
    private fun setLoyaltyLevel(ranking: String?) {
        mobilytics.setProperty(UserProperty.LOYALTY_STATUS, ranking)
    }

    /**
     * The UI state for verifyEmail and redeemVoucher. The Success payload is untyped, so
     * collectors must cast the body or voucher entity themselves.
     */
    sealed interface UiState {
        data class Success(val data: Any?) : UiState
        data class Fail(val message: String) : UiState
        data object Loading : UiState
    }
}
