/*
 * Runs the sign-up screen inside AuthActivity, covering email sign-up plus Google and Facebook
 * sign-in, with the activity's shared authFlowViewModel doing the actual requests. Typed fields
 * are checked by FieldValidator and sent to authFlowViewModel.signUp; the result comes back on
 * signUpResults, and on success activation starts and the activity finishes. Social sign-in hands
 * a token to the view model, then signInFlow feeds handleLoginState, which either runs the voucher
 * flow or hands off to loginViewModel.onAuthFinished. Referral code, referral name, reward type
 * and the chosen voucher live in KeepUtils, which this screen both reads and clears. onViewCreated
 * sets everything up, and setupLoginButton must create callbackManager before any activity result
 * arrives.
 */
package com.calralia.ui.auth

import com.calralia.mobilytics.event.navigation.ScreenName
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import authmodel.LoginState
import authmodel.SignUpResult
import storage.AuthStorage
import colors.ColorResources
import com.calralia.app.databinding.FragmentRegisterBinding
import com.calralia.auth.data.model.VoucherEntity
import com.calralia.designsystem.inputviews.FieldValidator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.designsystem.inputviews.rules.PasswordRules
import com.calralia.shared.model.EmailPass
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.shared.model.UserObserver
import com.calralia.util.prefs.SessionPreferenceStorage
import com.calralia.util.startActivation
import com.calralia.util.startHome
import com.calralia.util.startPrivacyPolicy
import com.calralia.util.startTermsAndConditions
import com.calralia.util.utils.KeepUtils
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import errors.resolveErrorMessage
import events.EventManager
import fonts.FontResources
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.s
import app.res.LayoutIds
import lifecycleutil.collectWhenCreated
import lifecycleutil.collectWhenStarted
import lifecycleutil.runOnLifecycle
import observers.ResourceObserver
import referral.ReferralStrings
import settings.PreferenceStorage
import strings.KycStringKeys
import strings.checkboxText
import strings.confirmPasswordHint
import strings.confirmPasswordLengthError
import strings.emailHint
import strings.emailInvalidError
import strings.emailRequiredError
import strings.firstNameHint
import strings.firstNameLengthError
import strings.firstNameRequiredError
import strings.lastNameHint
import strings.loginModeButtonText
import strings.loginTermsText
import strings.passwordHint
import strings.passwordLowerCaseError
import strings.passwordMatchError
import strings.passwordMinLengthError
import strings.passwordSpecialCharError
import strings.passwordUpperCaseError
import strings.privacyPolicy
import strings.registerTitle
import strings.signUpButtonText
import strings.signUpTermsText
import strings.termsAndConditions
import strings.termsOfUse
import strings.voucherHint
import strings.voucherToggleText
import tasks.TaskExecutor
import timber.log.Timber
import analytics.Mobilytics
import ui.setClickableLinks
import ui.setStatusBarColor
import ui.showMessage
import viewbinding.ViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible
import viewstate.ViewState
import app.localization.LocaleHolder
import app.localization.getFirstNameRequiredError
import app.localization.emailPlaceholder
import app.localization.firstNamePlaceholder
import app.localization.lastNamePlaceholder
import app.localization.passwordPlaceholder
import app.localization.getPrivacyPolicyLabel
import app.localization.getVoucherCodeHint
import app.localization.invalidEmailError
import app.localization.termsAndConditionsLabel

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment(LayoutIds.fragment_register) {

    /**
     * Flow collectors and click listeners read the binding, so they must only run while the
     * fragment's view exists.
     */
    private val binding by ViewBindingDelegate(FragmentRegisterBinding::class.java, this)

    /**
     * Scoped to this fragment, unlike authFlowViewModel.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    private val voucherViewModel: VoucherViewModel by viewModels()
    /**
     * Each read fetches the host activity's instance, so state outlives this fragment. Any host
     * other than AuthActivity fails the cast with a ClassCastException.
     */
    private val authFlowViewModel: AuthFlowViewModel
        get() = (requireActivity() as AuthActivity).authFlowViewModel

    /**
     * Created only on a Facebook card click while a token is active, then reused. onDestroy stops
     * and clears it.
     */
    private var accessTokenTracker: AccessTokenTracker? = null

    /**
     * Assigned in setupLoginButton. onActivityResult and onGoogleSignInResult both read it, so a
     * result arriving before that call would throw UninitializedPropertyAccessException.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * The only permission the Facebook login button requests.
     */
    private val permissions: String = "email"

    /**
     * Registered as a field initializer, so it is set up before the fragment is created, as the
     * Activity Result API requires. Every Google sign-in result lands in onGoogleSignInResult.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGoogleSignInResult(result)
        }

    @Inject
    lateinit var appConfig: PreferenceStorage

    /**
     * Supplies the Google sign-in intent in launchGoogleSignIn.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Turns a signed-in Google account into an observable token string in handleGoogleTask.
     */
    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var sessionStorage: SessionPreferenceStorage

    @Inject
    lateinit var voucherRepository: AuthStorage

    @Inject
    lateinit var eventManager: EventManager

    /**
     * Used only for the screen-view event in onResume.
     */
    @Inject
    lateinit var mobilytics: Mobilytics


    /**
     * The Facebook login button is given this fragment, so its result comes back here. Forwarding
     * to callbackManager is what calls the FacebookCallback registered in setupLoginButton.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Stopping the tracker keeps a later token change from clicking a login button on a destroyed
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        accessTokenTracker?.stopTracking()
        accessTokenTracker = null
    }

    /**
     * Fires on every resume, so coming back from the terms, privacy or Google screens logs the
     * screen again.
     */
    override fun onResume() {
        super.onResume()
        mobilytics.track(ScreenName.LOGIN_SIGNUP)
        setStatusBarColor(ColorResources.statusBar)
    }


    /**
     * Order matters. bindStrings configures the inputs through setupInputs. setupLoginButton
     * creates callbackManager. applyReferralState runs after bindLoginState, so a stored referral
     * code can show the voucher input that showTermsForLogin just hid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSignUpResult()
        bindStrings()
        bindLoginState()
        setupLoginButton()
        applyReferralState()
        collectSessionEnd()
    }

    /**
     * collectLatest drops handling of an older result when a newer one arrives.
     */
    private fun observeSignUpResult() {
        collectWhenStarted {
            authFlowViewModel.signUpResults.s().collectLatest { result ->
                when (result) {
                    is ViewState.Success -> when (val signUpResult = result.value) {
                        SignUpResult.Success -> {
                            (requireActivity() as AuthActivity).hideLoading()
                            // An empty voucher field clears the stored referral code and name, so
                            // applyReferralState finds nothing on a later visit.
                            if (binding.textInputVoucher.getText().isEmpty()) {
                                KeepUtils.referrer_code = ""
                                KeepUtils.referral_name = ""
                            }
                            // Email and password are read from the fields at result time. The flag
                            // tells activation whether a voucher was typed.
                            startActivation(
                                EmailPass(
                                    binding.textInputEmail.getText(),
                                    binding.textInputPassword.getText()
                                ),
                                binding.textInputVoucher.getText().isNotEmpty()
                            )
                            // Activation runs in its own screen, so the auth activity is closed.
                            requireActivity().finish()
                        }

                        is SignUpResult.Rejected -> showError(signUpResult.message)
                        is SignUpResult.Failed -> showError(signUpResult.message)
                    }

                    is ViewState.Error -> showError(resolveErrorMessage(result.value))

                    // Success and both error branches hide this loader again, the errors through
                    // showError.
                    ViewState.Loading -> {
                        (requireActivity() as AuthActivity).showLoading()
                    }
                }
            }
        }
    }

    /**
     * Called only from handleLoginState, when the user is logged in and the voucher field is not
     * empty.
     */
    private fun observeVoucherFlow() {
        collectWhenStarted {
            authFlowViewModel.voucherStates.collectLatest { state ->
                when (state) {
                    is AuthFlowViewModel.Event.Finished -> navigateHome()
                    AuthFlowViewModel.Event.Idle -> Unit
                    is AuthFlowViewModel.Event.VoucherSelected -> {
                        // The whole voucher is kept in KeepUtils, whatever its type.
                        KeepUtils.keepVoucher = state.value
                        val rewardType = state.value.voucherType
                        // A null or empty type skips straight to navigateHome. An unknown value
                        // such as "promo" also sets no reward type.
                        if (rewardType.isNullOrEmpty().not()) {
                            when (rewardType) {
                                "zenvedex" -> KeepUtils.rewardType = "zenvedex"
                                "referral" -> {
                                    // A referral registers the typed voucher code with the source
                                    // "sign_up".
                                    KeepUtils.rewardType = "referral"
                                    voucherViewModel.registerReferral(binding.textInputVoucher.getText(), "sign_up")
                                }

                                "sim" -> handleVoucherEntity(state.value)
                            }
                        }
                        // Runs right after dispatch, without waiting for registerReferral or the
                        // sim load.
                        navigateHome()
                    }
                }
            }
        }
        // Starts the voucher request whose states the collector above handles.
        authFlowViewModel.submitVoucher()
    }

    /**
     * requireNotNull throws IllegalArgumentException if the voucher has no sim or no sim id. The
     * sims LiveData is observed with the fragment as owner.
     */
    private fun handleVoucherEntity(voucher: VoucherEntity) {
        val simId = requireNotNull(voucher.sim?.id)
        authFlowViewModel.loadSim(simId)
        authFlowViewModel.sims.observe(
            this,
            ResourceObserver { onSimResource(it) }
        )
    }

    /**
     * Any status other than SUCCESS leaves KeepUtils.rewardType as it was.
     */
    private fun onSimResource(sims: Resource) {
        if (sims.status == Status.SUCCESS) {
            KeepUtils.rewardType = "sim"
        }
    }

    /**
     * Navigation is left to loginViewModel. This screen only reports that auth is done.
     */
    private fun navigateHome() {
        loginViewModel.onAuthFinished()
    }

    /**
     * Login mode uses the active footer, and sign-up mode uses the passive footer. Each helper
     * makes only its own footer's root visible.
     */
    private fun bindLoginState() {
        if (loginViewModel.isLoginMode()) {
            showTermsForLogin()
        } else {
            showTermsForSignUp()
        }
    }

    /**
     * The voucher flow runs only when both conditions hold. Otherwise, including a failed login,
     * the referral values are cleared and the screen hands off at once.
     */
    private fun handleLoginState(login: LoginState) {
        if (login.isLoggedIn && binding.textInputVoucher.getText().isNotEmpty()) {
            observeVoucherFlow()
        } else {
            KeepUtils.referrer_code = ""
            KeepUtils.referral_name = ""
            navigateHome()
        }
    }

    /**
     * callbackManager must exist before registerCallback, and before any result reaches
     * onActivityResult.
     */
    fun setupLoginButton() {
        bindSubmitClicks()
        bindGoogleCardClicks()
        bindFacebookCardClicks()
        bindVoucherToggle()

        callbackManager = CallbackManager.Factory.create()
        binding.loginButton.setFragment(this)
        binding.loginButton.setPermissions(permissions)
        binding.loginButton.registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            // The token is read from AccessToken.getCurrentAccessToken() rather than from the
            // result. A null token skips the sign-in call, but collection still starts.
            override fun onSuccess(result: LoginResult) {
                val token = AccessToken.getCurrentAccessToken()
                token?.token?.let { authFlowViewModel.signInWithFacebook(it) }
                // A new signInFlow collector is launched on each successful Facebook login.
                collectSignInFlow()
            }

            // Cancelling leaves the screen unchanged.
            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
                System.out.print("" + error.localizedMessage)
                // A null message shows an empty string, and showError also hides the loader.
                showError(error.localizedMessage.orEmpty())
            }
        })
    }

    /**
     * Both footers get the listener, so the button works whichever footer bindLoginState showed.
     */
    private fun bindSubmitClicks() {
        listOf(
            binding.activePrivacyFooterBinding.signUpButton,
            binding.passivePrivacyFooterBinding.signUpButton
        ).forEach { button ->
            button.setOnClickListener { onSubmitClicked() }
        }
    }

    /**
     * Nothing is sent unless every field passes. Both passwords and the checkbox state go to the
     * view model, and the outcome arrives on signUpResults.
     */
    private fun onSubmitClicked() {
        if (validateForm()) {
            authFlowViewModel.signUp(
                binding.textInputFirstName.getText(),
                binding.textInputLastName.getText(),
                binding.checkBox.isChecked,
                binding.textInputEmail.getText(),
                binding.textInputPassword.getText(),
                binding.textInputConfirmPassword.getText(),
                binding.textInputVoucher.getText()
            )
        }
    }

    /**
     * Same double binding as the submit buttons.
     */
    private fun bindFacebookCardClicks() {
        listOf(
            binding.activePrivacyFooterBinding.facebookCard,
            binding.passivePrivacyFooterBinding.facebookCard
        ).forEach { view ->
            view.setOnClickListener { onFacebookCardClicked() }
        }
    }

    /**
     * With no active token, the hidden login button is clicked directly. With one, the tracker
     * made on the first such click handles the retry after logOut.
     */
    private fun onFacebookCardClicked() {
        if (AccessToken.isCurrentAccessTokenActive()) {
            // Log out first; the tracker clicks the login button again once the token changes.
            if (accessTokenTracker == null) {
                accessTokenTracker = createAccessTokenTracker(::performFacebookClick)
            }
            LoginManager.getInstance().logOut()
        } else {
            binding.loginButton.performClick()
        }
    }

    /**
     * Runs from the tracker's token-change callback, not from a click.
     */
    private fun performFacebookClick() {
        runOnLifecycle {
            binding.loginButton.performClick()
        }
    }

    private fun bindGoogleCardClicks() {
        listOf(
            binding.activePrivacyFooterBinding.googleCard,
            binding.passivePrivacyFooterBinding.googleCard
        ).forEach { view ->
            view.setOnClickListener { onGoogleCardClicked() }
        }
    }

    private fun onGoogleCardClicked() {
        launchGoogleSignIn()
    }

    private fun bindVoucherToggle() {
        binding.textVoucher.setOnClickListener {
            binding.textVoucher.setGone()
            binding.textInputVoucher.apply {
                setVisible()
                requestFocus()
                requestLayout()
            }
        }
    }

    private fun applyReferralState() {
        if (KeepUtils.referrer_code.isNotEmpty()) {
            if (KeepUtils.referral_name.isNotEmpty()) {
                binding.refereeBannerBinding.textView.text =
                    ReferralStrings.instance().referredBy(KeepUtils.referral_name)
            } else {
                binding.refereeBannerBinding.textView.text = ReferralStrings.instance().referralText
            }
            binding.textInputVoucher.setInputText(KeepUtils.referrer_code)
            binding.refereeBannerBinding.container.visibility = View.VISIBLE
            binding.textInputVoucher.setVisible()
            binding.textVoucher.setGone()
        } else {
            binding.refereeBannerBinding.container.visibility = View.GONE
        }
    }

    /**
     * The result is delivered to onGoogleSignInResult through signInLauncher.
     */
    private fun launchGoogleSignIn() {
        TaskExecutor.execute(googleSignInClient.k())
        val signInIntent = googleSignInClient.signInIntent

        this.signInLauncher.launch(signInIntent)
    }

    /**
     * Only RESULT_OK is parsed as a Google account. Every other result code is forwarded to the
     * Facebook callback manager instead.
     */
    private fun onGoogleSignInResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleGoogleTask(signedInAccountFromIntent)
        } else {
            callbackManager.onActivityResult(100, result.resultCode, result.data)
        }
    }

    /**
     * getResult throws ApiException on a failed sign-in, which is only logged. A null account also
     * just logs and returns, so neither case shows a message.
     */
    private fun handleGoogleTask(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)?.account
            if (account == null) {
                Timber.e("GoogleSignInAccount: account is null")
                return
            }
            // The scope string uses Google's "oauth2:" prefix format. Each string the LiveData
            // emits is passed on as the Google credential.
            userData.getGoogleAccessToken(
                requireContext(),
                account,
                "oauth2:email profile"
            ).observe(this) {
                onGoogleEmailReceived(it)
            }
        } catch (e: ApiException) {
            Timber.d("handleSignInResult: " + e.message)
        }
    }

    /**
     * Receives the string emitted by getGoogleAccessToken in handleGoogleTask.
     */
    private fun onGoogleEmailReceived(it: String) {
        authFlowViewModel.signInWithGoogle(it)
    }

    /**
     * Hides the loader first, so a Loading state is not left on screen after a failure.
     */
    private fun showError(message: String) {
        (requireActivity() as AuthActivity).hideLoading()
        showMessage(message)
    }

    /**
     * Each Triple pairs a label inside the built text with its click action, and the label appears
     * twice. This variant passes the link font from FontResources.linkFont.
     */
    private fun showTermsForLogin() {
        binding.activePrivacyFooterBinding.apply {
            root.visibility = View.VISIBLE

            textTerms.text = KycStringKeys.loginTermsText(
                KycStringKeys.termsOfUse(),
                LocaleHolder.getPrivacyPolicyLabel()
            )
            textTerms.setClickableLinks(
                arrayOf(
                    Triple(
                        KycStringKeys.termsOfUse(),
                        View.OnClickListener { openTermsFromLogin() },
                        KycStringKeys.termsOfUse()
                    ),
                    Triple(
                        LocaleHolder.getPrivacyPolicyLabel(),
                        View.OnClickListener { openPrivacyFromLogin() },
                        LocaleHolder.getPrivacyPolicyLabel()
                    )
                ),
                this@RegisterFragment.requireContext(),
                ColorResources.linkText,
                ResourcesCompat.getFont(this@RegisterFragment.requireContext(), FontResources.linkFont)
            )

            signUpButton.text = KycStringKeys.loginModeButtonText()

            title.text = KycStringKeys.registerTitle()
        }
        // Login mode hides the voucher input behind the toggle text, unless applyReferralState
        // shows it afterwards.
        binding.textInputVoucher.setGone()
        binding.textVoucher.setVisible()
    }

    /**
     * The sign-up variant passes no font and two extra flags to setClickableLinks, and shows the
     * voucher input straight away.
     */
    private fun showTermsForSignUp() {
        binding.passivePrivacyFooterBinding.apply {
            root.visibility = View.VISIBLE
            textTermsNConditions.text = KycStringKeys.signUpTermsText(
                LocaleHolder.termsAndConditionsLabel(),
                LocaleHolder.getPrivacyPolicyLabel()
            )

            textTermsNConditions.setClickableLinks(
                arrayOf(
                    Triple(
                        LocaleHolder.termsAndConditionsLabel(),
                        View.OnClickListener { openTermsFromSignUp() },
                        LocaleHolder.termsAndConditionsLabel()
                    ),
                    Triple(
                        LocaleHolder.getPrivacyPolicyLabel(),
                        View.OnClickListener { openPrivacyFromSignUp() },
                        LocaleHolder.getPrivacyPolicyLabel()
                    )
                ),
                this@RegisterFragment.requireContext(),
                ColorResources.linkText,
                null,
                false,
                true
            )

            signUpButton.text = KycStringKeys.signUpButtonText()

            title.text = KycStringKeys.registerTitle()

        }
        binding.textInputVoucher.setVisible()
        binding.textVoucher.setGone()
    }

    /**
     * First name gets two MinLengthRules: one with the rule's default length and its required
     * message, and one needing 2 characters. Last name and voucher get no rule list.
     */
    private fun setupInputs() {
        binding.textInputFirstName.configure(
            listOf(
                MinLengthRule(LocaleHolder.getFirstNameRequiredError()),
                MinLengthRule(KycStringKeys.firstNameLengthError(), 2)
            ),
            InputType.FIRST_NAME
        )
        binding.textInputLastName.configure(null, InputType.LAST_NAME)
        setupEmailRules()

        // The password rules are configured before the confirm rules, which take textInputPassword
        // to compare against.
        setupPasswordRuleSet()
        setupPasswordRules()

        binding.textInputVoucher.configure(null, InputType.VOUCHER)
    }

    private fun setupEmailRules() {
        binding.textInputEmail.configure(
            listOf(
                MinLengthRule(KycStringKeys.emailRequiredError()),
                EmailRule(LocaleHolder.invalidEmailError)
            ),
            InputType.EMAIL
        )
    }

    /**
     * The confirm field is checked against textInputPassword, using the match and length messages.
     */
    private fun setupPasswordRules() {
        binding.textInputConfirmPassword.configure(
            PasswordRules.confirmPasswordRules(
                KycStringKeys.passwordMatchError(),
                KycStringKeys.confirmPasswordLengthError(),
                binding.textInputPassword
            ),
            InputType.NEW_PASSWORD
        )
    }

    /**
     * The password must meet the minimum-length, upper-case, lower-case and special-character
     * rules, each with its own message.
     */
    private fun setupPasswordRuleSet() {
        binding.textInputPassword.configure(
            PasswordRules.passwordRules(
                KycStringKeys.passwordMinLengthError(),
                KycStringKeys.passwordUpperCaseError(),
                KycStringKeys.passwordLowerCaseError(),
                KycStringKeys.passwordSpecialCharError()
            ),
            InputType.NEW_PASSWORD
        )
    }

    /**
     * Hints and labels come from LocaleHolder and KycStringKeys. Validation rules are attached
     * only after the hints are set.
     */
    private fun bindStrings() {
        with(binding) {
            textInputFirstName.setHint(LocaleHolder.firstNamePlaceholder())
            textInputLastName.setHint(LocaleHolder.lastNamePlaceholder())
            textInputEmail.setHint(LocaleHolder.emailPlaceholder())
            textInputPassword.setHint(LocaleHolder.passwordPlaceholder)
            textVoucher.text = KycStringKeys.voucherToggleText()
            textInputConfirmPassword.setHint(KycStringKeys.confirmPasswordHint())
            textInputVoucher.setHint(LocaleHolder.getVoucherCodeHint())
            checkBox.text = KycStringKeys.checkboxText()
        }
        setupInputs()
    }

    /**
     * Errors here show a message without hiding the activity loader, and Loading changes nothing.
     */
    private fun collectSignInFlow() {
        collectWhenCreated {
            authFlowViewModel.signInFlow.collectLatest { state ->
                when (state) {
                    is ViewState.Success -> handleLoginState(state.value)
                    is ViewState.Error -> showMessage(resolveErrorMessage(state.value))
                    ViewState.Loading -> Unit
                }
            }
        }
    }

    /**
     * If this activity is the task root, home is started first, so finishing does not leave the
     * task empty.
     */
    private fun collectSessionEnd() {
        collectWhenCreated {
            loginViewModel.sessionEnd.collect {
                if (requireActivity().isTaskRoot) startHome()
                requireActivity().finish()
            }
        }
    }

    /**
     * The login-footer and sign-up-footer link handlers open the same two screens.
     */
    private fun openTermsFromLogin() {
        startTermsAndConditions()
    }

    private fun openPrivacyFromLogin() {
        startPrivacyPolicy()
    }

    private fun openTermsFromSignUp() {
        startTermsAndConditions()
    }

    private fun openPrivacyFromSignUp() {
        startPrivacyPolicy()
    }

    /**
     * All six inputs go to FieldValidator, and its Boolean decides whether onSubmitClicked sends
     * the sign-up.
     */
    private fun validateForm(): Boolean {
        return FieldValidator.validate(
            binding.textInputFirstName,
            binding.textInputLastName,
            binding.textInputEmail,
            binding.textInputPassword,
            binding.textInputConfirmPassword,
            binding.textInputVoucher
        )
    }
}
