/*
 * Runs the registration screen inside AuthActivity: an email and password form with field checks,
 * Google and Facebook sign-in, and an optional voucher or referral code. onActivityCreated sets
 * everything up. It subscribes to registration results, builds the terms text and validation
 * rules, attaches click handlers and the Facebook callback, and fills in any stored referral code.
 * Email sign-up goes through authViewModel.register, and observeRegistration routes the result to
 * activation or an error. Social sign-in gets a provider token, stores it, and fetches the account
 * through userData. It then saves the session and either applies the voucher or closes the
 * activity. Referral, reward, voucher and SIM data are shared through static KeepUtils fields that
 * this fragment both writes and reads.
 */
package com.calvania.calralia.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Device
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.shared.type.ErrorType
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.shared.type.RegisterType
import com.calvania.calralia.ui.mysims.MySimsUpdater
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.setFreshdeskUser
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showKeyboard
import com.calvania.calralia.util.startActivation
import com.calvania.calralia.util.startHome
import com.calvania.calralia.util.startPrivacyPolicy
import com.calvania.calralia.util.startTermsAndConditions
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.analytics.PropertyName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.event.PropertyCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.KeepUtils
import databinding.FragmentRegisterBinding
import form.FieldId
import form.FieldValidator
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager
import com.calralia.designsystem.inputviews.rules.EmailRule
import validation.MatchValidation
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import views.goneOut
import views.visiableIn

/**
 * The host must be an AuthActivity. authViewModel and the loading calls cast activity to that
 * type, so any other host throws ClassCastException.
 */
class RegisterFragment : Hilt_RegisterFragment() {

    private lateinit var binding: FragmentRegisterBinding
    /**
     * Created in setupListeners. onActivityResult forwards every non-Google result here, so
     * setupListeners must run before any activity result arrives.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * This is the only read permission the Facebook login button asks for.
     */
    private val emailPermission = "email"

    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Read again on each access, so the fragment has no view model of its own. It always uses the
     * one held by the host activity, whose results outlive the fragment.
     */
    private val authViewModel: AuthViewModel
        get() = (activity as AuthActivity).viewModel

    companion object {
        fun newInstance() = RegisterFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This lateinit binding is used by every setup method. Those methods run from
        // onActivityCreated, which comes after this assignment.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_register, container, false
            )

        // Handed to the layout so its binding expressions can look up localized strings directly.
        binding.localizationManager = localizationManager
        return binding.root
    }

    /**
     * Loads the localized agreement sentence. makeLinks swaps the {term} and {policy} placeholders
     * for localized link text, styled with the primary text colour and semi-bold font, and each
     * link opens its own screen.
     */
    fun setupTerms() {
        binding.textTerms.text = localizationManager.getValueFor("components.register.agreement")

        binding.textTerms.makeLinks(
            arrayOf(
                Triple(
                    "{term}",
                    View.OnClickListener { view -> onTermsClicked(view) },
                    localizationManager.getValueFor("global.terms-conditions")
                ),

                Triple(
                    "{policy}",
                    View.OnClickListener { view -> onPrivacyClicked(view) },
                    localizationManager.getValueFor("global.privacy")
                )
            ),
            requireContext(),
            R.color.primary_text,
            ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_semi_bold)
        )

        // Validation rules are set up only through this call. Skipping setupTerms would leave
        // every input without rules.
        setupValidation()
    }

    /**
     * Gives each input a list of rules and a FieldId. In each list, the first MinLengthRule has no
     * length and carries the "required" message. The second sets the minimum: 2 characters for the
     * first name and 6 for the password. Last name and voucher get null instead of a rule list.
     */
    private fun setupValidation() {
        binding.firstNameInputview.setValidation(
            listOf(
                MinLengthRule(localizationManager.getValueFor("messages.error.first-name-required")),
                MinLengthRule(localizationManager.getValueFor("messages.error.first-name-minimum-lenght"), 2),
            ),
            FieldId.FIRST_NAME
        )

        binding.lastNameInputview.setValidation(
            null,
            FieldId.LAST_NAME
        )

        binding.emailAddressInputview.setValidation(
            listOf(
                MinLengthRule(localizationManager.getValueFor("messages.error.email-required")),
                EmailRule(localizationManager.getValueFor("messages.error.email-valid")),
            ),
            FieldId.EMAIL
        )

        binding.passwordInputview.setValidation(
            listOf(
                MinLengthRule(localizationManager.getValueFor("messages.error.password-required")),
                MinLengthRule(localizationManager.getValueFor("messages.error.password-minimum-lenght"), 6),
            ),
            FieldId.PASSWORD
        )

        binding.passwordRetypeInputview.setValidation(
            listOf(
                MinLengthRule(localizationManager.getValueFor("messages.error.retype-password-required")),
                MatchValidation(localizationManager.getValueFor("messages.error.retype-password-not-match")).apply {
                    // Compares the retyped value against the live content of the password input. A
                    // retype of "abc123" passes only if the password field also holds "abc123".
                    matchWith(binding.passwordInputview)
                },
            ),
            FieldId.PASSWORD
        )

        binding.textInputVoucher.setValidation(
            null,
            FieldId.VOUCHER
        )
    }

    private fun onTermsClicked(view: View) {
        startTermsAndConditions()
    }

    private fun onPrivacyClicked(view: View) {
        startPrivacyPolicy()
    }

    /**
     * Calls the view model only when every field passes validation. The terms checkbox is not one
     * of the checked fields; its state is sent along as the agreement flag. The outcome comes back
     * through registerResult, which observeRegistration handles.
     */
    private fun onRegisterClicked(view: View) {
        if (validateFields()) {
            authViewModel.register(
                firstName = binding.firstNameInputview.text,
                lastName = binding.lastNameInputview.text,
                agreement = binding.termsCheckbox.isChecked,
                email = binding.emailAddressInputview.text,
                password = binding.passwordInputview.text,
                passwordRetype = binding.passwordRetypeInputview.text,
                referralCode = binding.textInputVoucher.text
            )
        }
    }

    private fun onGoogleSignInClicked(view: View){
        startGoogleSignIn()
    }

    /**
     * The visible trigger is facebookLoginButtonHide, and the SDK button facebookLoginButton is
     * clicked from code. If a session is already active, it is logged out first. The login button
     * is clicked again only after the token changes from present to null.
     */
    private fun onFacebookSignInClicked(view: View){
        if (AccessToken.isCurrentAccessTokenActive()) {
            // Re-open the Facebook login once the current session has been logged out
            var tracker: FacebookAccessTokenTracker? = null
            // The tracker is declared null first so its own lambda can refer to it and stop
            // tracking after the first logout change. AccessTokenTracker starts tracking as soon
            // as it is constructed, so it is already listening when logOut runs below.
            tracker = FacebookAccessTokenTracker(
                    onCurrentAccessTokenChanged = { oldToken, newToken ->
                        if (oldToken != null && newToken == null) {
                            tracker?.stopTracking()
                            binding.facebookLoginButton.performClick()
                        }
                    }
            )
            LoginManager.getInstance().logOut()
        } else {
            binding.facebookLoginButton.performClick()
        }
    }

    /**
     * Shows the voucher input in place of the "add voucher" text, focuses it, and opens the
     * keyboard.
     */
    private fun onVoucherClicked(view: View){
        binding.textVoucher.goneOut()
        binding.textInputVoucher.visiableIn()
        binding.textInputVoucher.requestFocus()
        activity?.showKeyboard()
    }

    /**
     * Signs out the previous Google account before launching. This makes the account picker appear
     * instead of silently reusing the last account. Request code 100 must match the check in
     * onActivityResult.
     */
    private fun startGoogleSignIn() {
        Auth.GoogleSignInApi.signOut(googleSignInClient.asGoogleApiClient())
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, 100)
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled. That case is only logged,
     * so the user sees no message. On success, an OAuth token for the email and profile scopes is
     * fetched for the account. It is saved as the Google token, and only then is the app user
     * fetched.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            userData.getGoogleAccessToken(
                this.requireContext(),
                account?.account,
                "oauth2:email profile"
            ).observe(this) { tokenStr ->
                preferenceStorage.setGoogleToken(tokenStr)
                fetchGoogleUser()
            }
        } catch (e: ApiException) {
            Log.d("TAG", "handleSignInResult: " + e.message)
        }
    }

    /**
     * Sends the current voucher text with the Google user request. On SUCCESS, data is assumed
     * non-null. The session is saved with the GOOGLE login type, a SIM list refresh is flagged,
     * the user is marked logged in, and the user is sent to analytics and the support tool.
     * isFirstLogin then decides the next step. A new user gets a signup event and either the
     * voucher path or a cleared referral and a close. A returning user gets a login event and a
     * close. If isFirstLogin is null, no navigation happens.
     */
    private fun fetchGoogleUser(){
        userData.getGoogleUserDatas(binding.textInputVoucher.text).observe(this,
                EventObserver { state ->
                    if (state.status == Status.SUCCESS) {
                        val login = state.data!!
                        login.loginType = LoginType.GOOGLE.value
                        preferenceStorage.setSession(login)
                        MySimsUpdater.shouldRefresh(true)
                        preferenceStorage.setLoggedIn(true)
                        EventManager().sendUserProperties(PropertyCategory(PropertyName.setUser, Bundle().apply {
                            putParcelable("user", login.user)
                        }))
                        setFreshdeskUser(login.user.firstName, login.user.lastName, login.user.email)

                        login.isFirstLogin?.let {
                            if (it) {
                                EventManager().sendEvent(
                                        EventCategory(EventName.signup, Bundle().apply {
                                            putString("method", "google")
                                            putParcelable("user", login)
                                        })
                                )
                                // With a voucher, closing is left to VoucherObserver once the
                                // voucher result arrives. Without one, the stored referral code
                                // and name are cleared so they do not carry over.
                                if (binding.textInputVoucher.text.isNotEmpty()) {
                                    registerWithLogin(login)
                                } else {
                                    KeepUtils.referrer_code = ""
                                    KeepUtils.referral_name = ""
                                    closeActivity()
                                }
                            } else {
                                sendLoginEvent("google", login)
                                closeActivity()
                            }

                        }

                    } else if (state.status == Status.ERROR) {
                        showError(state.message)
                    }

                })
    }

    /**
     * Same flow as fetchGoogleUser, but with the FACEBOOK login type and "facebook" as the
     * analytics method. It runs only after the Facebook callback has stored the access token.
     */
    private fun fetchFacebookUser(){
        userData.getFacebookSignInData(binding.textInputVoucher.text).observe(this,
            EventObserver { state ->
                if (state.status == Status.SUCCESS) {
                    val login = state.data!!
                    login.loginType = LoginType.FACEBOOK.value
                    preferenceStorage.setSession(login)
                    MySimsUpdater.shouldRefresh(true)
                    preferenceStorage.setLoggedIn(true)
                    EventManager().sendUserProperties(PropertyCategory(PropertyName.setUser, Bundle().apply {
                        putParcelable("user", login.user)
                    }))
                    setFreshdeskUser(login.user.firstName, login.user.lastName, login.user.email)

                    login.isFirstLogin?.let {
                        if (it) {
                            EventManager().sendEvent(
                                EventCategory(EventName.signup, Bundle().apply {
                                    putString("method", "facebook")
                                    putParcelable("user", login)
                                })
                            )
                            if (binding.textInputVoucher.text.isNotEmpty()) {
                                registerWithLogin(login)
                            } else {
                                KeepUtils.referrer_code = ""
                                KeepUtils.referral_name = ""
                                closeActivity()
                            }
                        } else {
                            sendLoginEvent("facebook", login)
                            closeActivity()
                        }

                    }

                } else if (state.status == Status.ERROR) {
                    showError(state.message)
                }

            })
    }

    /**
     * Gives the view model the new session token and observes voucherResult with this fragment's
     * lifecycle. The activity closes only when VoucherObserver receives a result that is not
     * LOADING.
     */
    private fun registerWithLogin(login: Login){
        authViewModel.setToken(login.token)
        authViewModel.voucherResult.observe(this, EventObserver(VoucherObserver(login, this)))
    }

    /**
     * Suspends until the Firebase token is fetched. If it is null, no device is registered.
     * Otherwise the token is sent with platform "android" and the device id from the view model.
     */
    private suspend fun registerDevice() {
        authViewModel.fetchFirebaseToken()?.let {
            userData.device(
                    Device(
                            platform = "android",
                            uniqueId = authViewModel.getDeviceId(),
                            token = it
                    )
            )
        }
    }

    /**
     * Runs in lifecycleScope so device registration finishes before the activity is finished. When
     * this activity is the task root, home is started first. Finishing it would otherwise leave
     * the task with no screen.
     */
    private fun closeActivity() {
        lifecycleScope.launch {
            registerDevice()
            if (requireActivity().isTaskRoot) {
                startHome()
            }
            requireActivity().finish()
        }
    }

    /**
     * Logs a login analytics event with the method name and the full Login object. It is used only
     * for returning social-login users.
     */
    private fun sendLoginEvent(method: String, login: Login) {
        EventManager().sendEvent(
            EventCategory(EventName.login, Bundle().apply {
                putString("method", method)
                putParcelable("user", login)
            })
        )
    }

    /**
     * Driven by the static KeepUtils referral fields. When a referrer code exists, the banner uses
     * the named text with {name} replaced if a referral name is stored, and the generic text if
     * not. The code is also pre-filled into the voucher input, which is shown in place of the
     * voucher link. With no code, the banner is hidden.
     */
    private fun setupReferralBanner() {
        if (!KeepUtils.referrer_code.isNullOrEmpty()) {
            if (!KeepUtils.referral_name.isNullOrEmpty()) {
                binding.refereeBannerText =
                    localizationManager.getFormattedValue(
                        "components.register.referee-banner-with-name",
                        "{name}" to KeepUtils.referral_name
                    )
            } else {
                binding.refereeBannerText =
                    localizationManager.getValueFor("components.register.referee-banner")
            }

            binding.textInputVoucher.setText(KeepUtils.referrer_code)

            binding.layoutRefereeBanner.linearLayout7.visibility = View.VISIBLE
            binding.textInputVoucher.visiableIn()
            binding.textVoucher.goneOut()
        } else {
            binding.layoutRefereeBanner.linearLayout7.visibility = View.GONE
        }
    }

    /**
     * The super call comes after dispatch, so the Google or Facebook handling runs first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the Google sign-in request; everything else goes to the Facebook SDK
        if (requestCode == 100) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * callbackManager has to exist before registerCallback and before any result is forwarded.
     * setFragment(this) sends the Facebook login result to this fragment's onActivityResult. On
     * success, the token is read from the SDK's current token and assumed non-null. It is stored,
     * and then the app user is fetched. Cancel does nothing, and errors show the SDK's localized
     * message.
     */
    fun setupListeners() {
        binding.registerButton.setOnClickListener(this::onRegisterClicked)
        binding.googleLoginButton.setOnClickListener(this::onGoogleSignInClicked)
        binding.facebookLoginButtonHide.setOnClickListener(this::onFacebookSignInClicked)
        callbackManager = CallbackManager.Factory.create()
        binding.facebookLoginButton.setFragment(this)
        binding.facebookLoginButton.setPermissions(listOf(emailPermission))
        binding.facebookLoginButton.registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken: String = AccessToken.getCurrentAccessToken()!!.token
                        preferenceStorage.setFacebookToken(accessToken)
                        fetchFacebookUser()
                    }

                    override fun onCancel() {}
                    override fun onError(exception: FacebookException) {
                        val stringOutput = "" + exception.localizedMessage
                        print(stringOutput)
                        showError(exception.localizedMessage)
                    }
                })
        binding.textVoucher.setOnClickListener(this::onVoucherClicked)
    }

    /**
     * The order matters. The registration observer is attached first, setupTerms also installs
     * validation, setupListeners creates callbackManager, and the referral banner pre-fills the
     * voucher input last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeRegistration()
        setupTerms()
        setupListeners()
        setupReferralBanner()
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop when the view is destroyed. Success
     * responses are told apart by data.code. AUTH_VERIFY_REQUIRED clears the static referral
     * fields only when no voucher was typed. It then opens activation with the entered email and
     * password and a flag for whether a voucher was given, and finishes this activity. VALIDATION
     * and COMMON_THROTTLE show the server message.
     */
    private fun observeRegistration() {
        authViewModel.registerResult.observe(viewLifecycleOwner, EventObserver { response ->

            when {
                response.status == Status.SUCCESS && response.data?.code == RegisterType.AUTH_VERIFY_REQUIRED.value -> {
                    (activity as AuthActivity).hideLoading()
                    if (binding.textInputVoucher.text.isEmpty()) {
                        KeepUtils.referrer_code = ""
                        KeepUtils.referral_name = ""
                    }
                    startActivation(EmailPass(binding.emailAddressInputview.text, binding.passwordInputview.text), binding.textInputVoucher.text.isNotEmpty())
                    requireActivity().finish()
                }

                response.status == Status.SUCCESS && response.data?.code == RegisterType.VALIDATION.value -> {
                    (activity as AuthActivity).hideLoading()
                    showError(response.data?.message)
                }

                response.status == Status.SUCCESS && response.data?.code == ErrorType.COMMON_THROTTLE.value -> {
                    (activity as AuthActivity).hideLoading()
                    showError(response.data?.message)
                }

                response.status == Status.ERROR -> {
                    (activity as AuthActivity).hideLoading()
                    showError(response.message)
                }

                // The loading indicator shown here is hidden by the final states above.
                response.status == Status.LOADING -> {
                    (activity as AuthActivity).showLoading()
                }
            }
        })
    }

    /**
     * Runs the rules on all six inputs, including the voucher field with its null rule list.
     * Registration goes ahead only when this returns true.
     */
    private fun validateFields(): Boolean {
        return FieldValidator.validate(
            binding.firstNameInputview,
            binding.lastNameInputview,
            binding.emailAddressInputview,
            binding.passwordInputview,
            binding.passwordRetypeInputview,
            binding.textInputVoucher,
        )
    }

    /**
     * Handles the voucher result. On SUCCESS, the voucher is stored in KeepUtils and its type is
     * checked. "zenvedex" and "referral" record the reward type and keep the login, and "referral"
     * also logs the typed code. "sim" goes to handleVoucher. Any other type, or an empty one,
     * stores only the voucher. Every status except LOADING closes the activity, including ERROR.
     */
    private class VoucherObserver(val login: Login, val fragment: RegisterFragment) : (Resource<Voucher>) -> Unit {
        override fun invoke(userWelcome: Resource<Voucher>) {
            if (userWelcome.status == Status.SUCCESS) {
                KeepUtils.keepVoucher = userWelcome.data
                if (!userWelcome.data?.voucherType.isNullOrEmpty())
                    when (userWelcome.data?.voucherType) {
                        "zenvedex" -> {
                            KeepUtils.rewardType = "zenvedex"
                            KeepUtils.keepLogin = login
                        }
                        "sim" -> {
                            // The voucher's sim is assumed non-null here. closeActivity is still
                            // called in the same invoke, straight after the SIM request starts.
                            fragment.handleVoucher(userWelcome.data!!)
                        }
                        "referral" -> {
                            KeepUtils.rewardType = "referral"
                            KeepUtils.keepLogin = login
                            fragment.sendReferralEvent(fragment.binding.textInputVoucher.text)
                        }
                    }
            }

            if (userWelcome.status != Status.LOADING) {
                fragment.closeActivity()
            }
        }
    }

    /**
     * Keeps the fetched SIM and sets the reward type to "voucher". Results other than SUCCESS are
     * ignored. The success data is assumed non-null.
     */
    private object SimObserver : (Resource<Sim>) -> Unit {
        override fun invoke(sims: Resource<Sim>) {
            if (sims.status == Status.SUCCESS) {
                KeepUtils.keepSim = sims.data!!
                KeepUtils.rewardType = "voucher"
            }
        }
    }

    /**
     * Logs that a referral code was applied, tagged as coming from sign-up.
     */
    fun sendReferralEvent(code: String) {
        EventManager().sendEvent(
            EventCategory(EventName.referral_code_applied, Bundle().apply {
                putString("code", code)
                putString("via", "sign_up")
            })
        )
    }

    /**
     * Starts the SIM fetch for the voucher's sim id and observes simResult with the fragment
     * lifecycle. The voucher's sim must not be null.
     */
    fun handleVoucher(voucher: Voucher) {
        authViewModel.getSim(voucher.sim!!.id)

        authViewModel.simResult.observe(this, EventObserver(
            SimObserver
        ))
    }

    /**
     * Turns the SDK's overridable token-change callback into a lambda, so onFacebookSignInClicked
     * can react inline to the logout.
     */
    private class FacebookAccessTokenTracker(val onCurrentAccessTokenChanged: (oldAccessToken: AccessToken?, newAccessToken: AccessToken?) -> Unit) : AccessTokenTracker() {
        override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, newAccessToken: AccessToken?) {
            onCurrentAccessTokenChanged.invoke(oldAccessToken, newAccessToken)
        }
    }
}
