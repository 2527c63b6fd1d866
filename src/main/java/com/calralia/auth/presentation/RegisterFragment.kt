/*
 * Drives the sign-up screen. It builds one of two privacy footers, depending on whether privacy
 * consent is required, attaches validation rules to the form fields, and sends email registration,
 * Google login and Facebook login to the activity-scoped AuthViewModel. Results come back through
 * flows collected in view or fragment lifecycle scopes. A successful email sign-up opens
 * activation, while a social login may first redeem the entered voucher and then shows a success
 * message through SessionViewModel. Referral data kept in KeepUtils prefills the voucher field and
 * is cleared when no voucher is used, and the setup order in onViewCreated lets later steps
 * override visibility set by earlier ones.
 */
package com.calralia.auth.presentation

import com.calralia.mobilytics.event.navigation.ScreenName
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.resources.ColorIds
import com.calralia.auth.databinding.FragmentRegisterBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.InputRules
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.moreinfo.startPrivacyPolicy
import com.calralia.moreinfo.startTermsAndConditions
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher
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
import com.google.android.gms.tasks.Task
import com.calralia.util.utils.KeepUtils
import app.util.launchOnLifecycle
import app.util.collectViewWhenStarted as launchOnViewLifecycle
import dagger.hilt.android.AndroidEntryPoint
import errors.errorMessage as toErrorMessage
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import fonts.FontIds
import app.extensions.setStatusBarColorFromResource
import app.extensions.showErrorAlertForFragment as showErrorMessage
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import authresources.AuthLayouts
import app.localization.retypePasswordMessage
import app.localization.getRetypePasswordHint
import app.localization.registerAgreementText
import app.localization.emailRequiredError
import app.localization.firstNameMinimumLengthError
import app.localization.loginButton
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE
import app.localization.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE
import app.localization.getRetypePasswordMismatchError
import app.localization.getRegisterSignupButton
import app.localization.REGISTER_TERMS_AND_CONDITIONS_AGREEMENT
import app.localization.getGlobalTermsConditionsLabel
import app.localization.getAddVoucherTitle
import analytics.Mobilytics
import navigation.HomeNavigator
import referral2.ReferralState
import storage.AuthStorage
import timber.log.Timber
import app.analytics8.EventTracker
import app.ui.common.FragmentViewBindingDelegate
import app.callback.applyClickableLinks as formatClickableText
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.getFirstNameRequiredError
import app.localization.emailPlaceholder
import app.localization.firstNamePlaceholder
import app.localization.lastNamePlaceholder
import app.localization.passwordPlaceholder
import app.localization.Babel2
import app.localization.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE
import app.localization.getLoginWithSsoButton
import app.localization.getPrivacyPolicyLabel
import app.localization.getVoucherCodeHint
import app.localization.invalidEmailError
import app.localization.termsAndConditionsLabel

/**
 * RegisterFragment class extends the base class and implements the Register ui
 * @property viewModel the RegisterViewModel with business logic
 * @property callbackManager Facebook callback manager
 * @property ssoEnabled boolean flag depending if the feature is enabled or not
 */
@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment(AuthLayouts.resLayoutFragmentRegister) {

    /**
     * Facebook callback manager
     */
    private lateinit var callbackManager: CallbackManager

    @Inject
    lateinit var authStorage: AuthStorage

    /**
     * Google authentication instance
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Mobilytics instance
     */
    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var homeNavigator: HomeNavigator

    @Inject
    lateinit var authNavigator: AuthNavigator

    @Inject
    lateinit var featureFlagUseCase: FeatureFlagChecker

    /**
     * Facebook auth access token tracker
     */
    private var accessTokenTracker: AccessTokenTracker? = null

    /**
     * The single permission handed to the Facebook login button in setupSocialLogin.
     */
    private val permissions = "email"
    /**
     * Lazy, so the flag is read once, on first access in setupLoginLinkButton, after injection; a
     * later flag change is not seen by this fragment instance.
     */
    private val ssoEnabled: Boolean by lazy { featureFlagUseCase.isEnabled(FeatureFlag.EnableSSOLogin) }

    /**
     * Register Fragment binding
     */
    private val binding by FragmentViewBindingDelegate<FragmentRegisterBinding>(FragmentRegisterBinding::class.java, this)

    /**
     * Fragment-scoped; supplies the consent check, the success message and the navigation events
     * that close the screen.
     */
    private val viewModel: SessionViewModel by viewModels()
    /**
     * Used only to log an applied referral code after a voucher is redeemed.
     */
    private val voucherViewModel: ReferralViewModel by viewModels()

    /**
     * Registered in a field initializer, while the fragment is constructed, which the Activity
     * Result API requires to happen before the fragment is started.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a successful result is parsed as a Google account; a cancelled picker ends
                // here.
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(result.data))
            }
            // Every result, Google's included, is also passed to the Facebook callback manager
            // with request code 100, which relies on callbackManager having been set in
            // setupSocialLogin.
            callbackManager.onActivityResult(100, result.resultCode, result.data)
        }

    /**
     * Computed on each access by casting the host activity, so the fragment must be hosted by
     * AuthActivity; the view model lives with the activity and outlives this fragment.
     */
    private val authViewModel: AuthViewModel
        get() = (requireActivity() as AuthActivity).viewModel

    override fun onDestroy() {
        super.onDestroy()
        // The tracker exists only if a logout-and-retry happened in setupFacebookCards, hence the
        // safe call.
        accessTokenTracker?.stopTracking()
        accessTokenTracker = null
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on the first display.
        mobilytics.trackScreen(ScreenName.LOGIN_SIGNUP)
        setStatusBarColorFromResource(ColorIds.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors start before the fields are built, so no emission from the shared view model
        // is missed while setup runs.
        observeFlows()
        setupHints()
        setupLayout()
        setupSocialLogin()
        // Runs after setupLayout so that a stored referrer code can re-show the voucher field and
        // hide the add-voucher text that setupSsoTerms arranged.
        updateVoucherUi()
        observeNavigationEvents()
        setupLoginLinkButton()
    }

    private fun setupLoginLinkButton() {
        // Both footers have the same child views; only the one matching the consent check, which
        // setupLayout makes visible, gets the SSO link.
        val button = if (viewModel.isPrivacyPolicyConsentRequired()) {
            binding.activePrivacyFooter.actionButton
        } else {
            binding.passivePrivacyFooter.actionButton
        }
        button.text = Babel2.INSTANCE.getLoginWithSsoButton()
        // Hidden unless the SSO flag is on; the label and listener are set either way.
        button.isVisible = ssoEnabled
        // ORs in the underline bit while keeping the existing paint flags.
        button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        button.setOnClickListener { authNavigator.openWebView(requireContext(), Babel2.INSTANCE.getLoginWithSsoButton()) }
    }

    private fun setupSubmitButtons() {
        val buttons = listOf(
            binding.activePrivacyFooter.materialButton,
            binding.passivePrivacyFooter.materialButton
        )

        // Both footers' submit buttons get the same listener, whichever one is visible.
        buttons.forEach { button ->
            button.setOnClickListener {
                // Nothing is sent unless the fields pass their configured rules as judged by
                // validateAll.
                if (isFormValid()) {
                    // The checkbox state and the confirmation password go along with the raw field
                    // texts; the outcome arrives on signUpFlow in observeFlows.
                    authViewModel.register(
                        binding.firstNameField.getText(),
                        binding.lastNameField.getText(),
                        binding.termsCheckBox.isChecked,
                        binding.emailField.getText(),
                        binding.passwordField.getText(),
                        binding.confirmPasswordField.getText(),
                        binding.referralCodeField.getText()
                    )
                }
            }
        }
    }

    private fun setupFacebookCards() {
        listOf(
            binding.activePrivacyFooter.firstCard,
            binding.passivePrivacyFooter.firstCard
        ).forEach { card ->
            card.setOnClickListener {
                // An active session is logged out first; the login is repeated once the token changes
                if (AccessToken.isCurrentAccessTokenActive()) {
                    // The elvis keeps one tracker across repeated taps instead of creating a new
                    // one each time; it is released in onDestroy.
                    accessTokenTracker = accessTokenTracker ?: createAccessTokenTracker(::performFacebookClick)
                    LoginManager.getInstance().logOut()
                    return@setOnClickListener
                }
                // The hidden Facebook login button carries the callback registered in
                // setupSocialLogin, so the cards only forward a click to it.
                binding.facebookButton.performClick()
            }
        }
    }

    private fun setupGoogleButtons() {
        listOf(
            binding.activePrivacyFooter.secondCard,
            binding.passivePrivacyFooter.secondCard
        ).forEach { card ->
            card.setOnClickListener {
                launchGoogleSignIn()
            }
        }
    }

    private fun launchGoogleSignIn() {
        // Signs out of any earlier Google session first, so the picker is shown instead of the
        // last account being reused.
        Auth.GoogleSignInApi.signOut(googleSignInClient.asGoogleApiClient())
        val intent = googleSignInClient.signInIntent
        // The outcome returns to signInLauncher.
        signInLauncher.launch(intent)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException for a failed sign-in; that case and a missing account
            // are only logged, so no error alert is shown for them.
            val account = completedTask.getResult(ApiException::class.java)?.account
            if (account == null) {
                Timber.e("GoogleSignInAccount: account is null")
                return
            }
            // GoogleAuthUtil.getToken blocks and must not run on the main thread, so it is handed
            // to the view model as a lambda rather than called here; the scope string asks for
            // email and profile.
            authViewModel.loginWithGoogle {
                GoogleAuthUtil.getToken(requireContext(), account, "oauth2:email profile")
            }
        } catch (e: ApiException) {
            Timber.d("handleSignInResult: " + e.message)
        }
    }

    private fun completeRegistration() {
        // Shared end point of every social-login path, including a failed voucher redemption.
        viewModel.showSuccessMessage()
    }

    private fun setupConfirmPassword() {
        // The rule set receives passwordField itself, so the mismatch check compares against that
        // field's text at validation time.
        binding.confirmPasswordField.configure(
            InputRules.passwordConfirmRules(
                LocaleHolder.retypePasswordMessage,
                LocaleHolder.getRetypePasswordMismatchError(),
                binding.passwordField
            ),
            InputType.NEW_PASSWORD
        )
    }

    private fun setupVoucherButton() {
        // Only matters in the consent layout, where the voucher field starts hidden; a tap
        // reveals, focuses and relays it out.
        binding.signInText.setOnClickListener {
            binding.signInText.setGone()
            val voucherField = binding.referralCodeField
            voucherField.setVisible()
            voucherField.requestFocus()
            voucherField.requestLayout()
        }
    }

    private fun updateVoucherUi() {
        // Example: referrer_code "ABC" with an empty referral_name shows the generic referee
        // banner text, prefills "ABC" and forces the voucher field visible; an empty code hides
        // the banner and leaves the footer's choice untouched.
        if (KeepUtils.referrer_code.isNotEmpty()) {
            if (KeepUtils.referral_name.isNotEmpty()) {
                binding.refereeBanner.bannerText.text = ReferralState.strategy.register(KeepUtils.referral_name)
            } else {
                binding.refereeBanner.bannerText.text = ReferralState.strategy.referee
            }
            binding.referralCodeField.setText(KeepUtils.referrer_code)
            binding.refereeBanner.root.isVisible = true
            binding.referralCodeField.setVisible()
            binding.signInText.setGone()
            // Returns early so the banner is not hidden again below.
            return
        }
        binding.refereeBanner.root.isVisible = false
    }

    /**
     * Observes the registration result and the login that follows it
     */
    private fun observeFlows() {
        // Collected with the view lifecycle, so collection stops with the view and restarts with a
        // new one.
        launchOnViewLifecycle {
            authViewModel.signUpFlow.collectLatest { result ->
                when (result) {
                    is FetchState.Content -> onRegisterSuccess()

                    is FetchState.Error -> onRegisterError(toErrorMessage(result.error))

                    // Idle counts as in progress and shows the activity's loader; the Content and
                    // Error handlers hide it.
                    FetchState.Idle -> (requireActivity() as AuthActivity).showLoading()
                }
            }
        }
        observeLoginFlow()
    }

    private fun observeLoginFlow() {
        launchOnViewLifecycle {
            // Same resultFlow as observeFacebookLogin; this collector always ends in
            // completeRegistration, while the Facebook one decides about vouchers.
            authViewModel.resultFlow.collectLatest { result ->
                when (result) {
                    is FetchState.Content -> {
                        (requireActivity() as AuthActivity).hideLoading()
                        completeRegistration()
                    }

                    is FetchState.Error -> {
                        (requireActivity() as AuthActivity).hideLoading()
                        showErrorMessage(toErrorMessage(result.error))
                    }

                    FetchState.Idle -> (requireActivity() as AuthActivity).showLoading()
                }
            }
        }
    }

    private fun observeFacebookLogin() {
        // Tied to the fragment lifecycle rather than the view's, and started anew on every
        // Facebook success, so repeated successes add collectors on the same flow.
        launchOnLifecycle {
            authViewModel.resultFlow.collectLatest { result ->
                when (result) {
                    is FetchState.Content -> handleLogin(result.value)
                    is FetchState.Error -> showErrorMessage(toErrorMessage(result.error))
                    // Idle does nothing here; observeLoginFlow handles the loader.
                    FetchState.Idle -> Unit
                }
            }
        }
    }

    private fun observeNavigationEvents() {
        launchOnLifecycle {
            viewModel.sharedNavigationEvents.collect {
                // When this activity is the only one in its task, home is opened first so that
                // finishing does not leave the app with no screen.
                if (requireActivity().isTaskRoot) {
                    homeNavigator.openHome(requireActivity())
                }
                // Each navigation event finishes the host activity.
                requireActivity().finish()
            }
        }
    }

    private fun applyVoucher() {
        // The collector is started before loadVoucher is called below, so it is already listening
        // when the voucher request begins.
        launchOnViewLifecycle {
            authViewModel.voucherFlow.collectLatest { state ->
                when (state) {
                    is AuthViewModel.AuthOutcome.Fail -> completeRegistration()

                    AuthViewModel.AuthOutcome.Loading -> Unit

                    is AuthViewModel.AuthOutcome.Success -> {
                        // The success payload is cast to Voucher, so any other payload type throws
                        // ClassCastException here.
                        val voucher = state.data as Voucher
                        // Stored in KeepUtils for other screens, together with a reward type
                        // string for referral and zenvedex vouchers.
                        KeepUtils.keepVoucher = voucher
                        when (voucher.voucherType) {
                            RewardSource.REFERRAL -> {
                                KeepUtils.rewardType = "referral"
                                // Logged with the code still in the field and the "sign_up"
                                // context.
                                voucherViewModel.logReferralCodeApplied(binding.referralCodeField.getText(), "sign_up")
                            }

                            RewardSource.ZENVEDEX -> KeepUtils.rewardType = "zenvedex"
                            // A SIM voucher requests its package instead of setting a reward type.
                            RewardSource.SIM -> handleVoucherEvent(voucher)
                            null -> Unit
                        }
                        // Every success branch, like a failure, ends in completeRegistration.
                        completeRegistration()
                    }
                }
            }
        }
        authViewModel.loadVoucher()
    }

    private fun performFacebookClick() {
        // Posted to the main thread so that the button click runs there, whichever thread the
        // token tracker callback uses.
        requireActivity().runOnUiThread { binding.facebookButton.performClick() }
    }

    /**
     * Redeems the entered voucher when the login allows it, otherwise clears the pending voucher
     */
    private fun handleLogin(login: LoginInformation) {
        // Example: a first login with "ABC" entered redeems the code; a repeat login or an empty
        // field skips the voucher.
        if (login.isFirstLogin && binding.referralCodeField.getText().isNotEmpty()) {
            applyVoucher()
            return
        }
        // Referral data is cleared only on this skip path; applyVoucher keeps it.
        KeepUtils.referrer_code = ""
        KeepUtils.referral_name = ""
        completeRegistration()
    }

    private fun setupLayout() {
        // Exactly one footer is configured and shown; the other keeps its layout visibility.
        if (viewModel.isPrivacyPolicyConsentRequired()) {
            setupSsoTerms()
        } else {
            setupSignUpTerms()
        }
    }

    /**
     * Validates all form fields
     */
    private fun isFormValid(): Boolean {
        return TextfieldValidator.validateAll(
            binding.firstNameField,
            binding.lastNameField,
            binding.emailField,
            binding.passwordField,
            binding.confirmPasswordField,
            binding.referralCodeField
        )
    }

    private fun setupFieldRules() {
        // Two length rules give distinct messages: the one without a length uses MinLengthRule's
        // default and carries the required-field message, and the second requires at least 2
        // characters.
        binding.firstNameField.configure(
            listOf(
                MinLengthRule(LocaleHolder.getFirstNameRequiredError()),
                MinLengthRule(LocaleHolder.firstNameMinimumLengthError, 2)
            ),
            InputType.FIRST_NAME
        )
        // Last name and voucher code get no rule list.
        binding.lastNameField.configure(
            null,
            InputType.LAST_NAME
        )
        setupEmailRules()
        setupPasswordField()
        setupConfirmPassword()
        binding.referralCodeField.configure(
            null,
            InputType.VOUCHER
        )
    }

    /**
     * Used when consent is not required: the voucher field is always shown, and the agreement text
     * gets clickable terms and privacy links.
     */
    private fun setupSignUpTerms() {
        binding.passivePrivacyFooter.root.visibility = View.VISIBLE
        binding.passivePrivacyFooter.firstText.text = LocaleHolder.REGISTER_TERMS_AND_CONDITIONS_AGREEMENT(
            LocaleHolder.termsAndConditionsLabel(),
            LocaleHolder.getPrivacyPolicyLabel()
        )
        // Each Triple pairs a label with the activity to open on tap; the label fills both the
        // first and third positions.
        val spans = arrayOf(
            Triple(
                LocaleHolder.termsAndConditionsLabel(),
                View.OnClickListener { requireActivity().startTermsAndConditions() },
                LocaleHolder.termsAndConditionsLabel()
            ),
            Triple(
                LocaleHolder.getPrivacyPolicyLabel(),
                View.OnClickListener { requireActivity().startPrivacyPolicy() },
                LocaleHolder.getPrivacyPolicyLabel()
            )
        )
        binding.passivePrivacyFooter.firstText.formatClickableText(
            spans,
            requireContext(),
            ColorIds.linkText,
            null,
            false,
            true
        )
        binding.passivePrivacyFooter.materialButton.text = LocaleHolder.getRegisterSignupButton()
        binding.passivePrivacyFooter.secondText.text = LocaleHolder.loginButton

        binding.referralCodeField.setVisible()
        binding.signInText.setGone()
    }

    /**
     * Consent layout: uses the global terms label and the link font, and keeps the voucher field
     * hidden behind signInText until it is tapped.
     */
    private fun setupSsoTerms() {
        binding.activePrivacyFooter.root.isVisible = true
        binding.activePrivacyFooter.firstText.text = LocaleHolder.registerAgreementText(
            LocaleHolder.getGlobalTermsConditionsLabel(),
            LocaleHolder.getPrivacyPolicyLabel()
        )
        val spans = arrayOf(
            Triple(
                LocaleHolder.getGlobalTermsConditionsLabel(),
                View.OnClickListener { requireActivity().startTermsAndConditions() },
                LocaleHolder.getGlobalTermsConditionsLabel()
            ),
            Triple(
                LocaleHolder.getPrivacyPolicyLabel(),
                View.OnClickListener { requireActivity().startPrivacyPolicy() },
                LocaleHolder.getPrivacyPolicyLabel()
            )
        )
        val context = requireContext()
        binding.activePrivacyFooter.firstText.formatClickableText(
            spans,
            context,
            ColorIds.linkText,
            ResourcesCompat.getFont(requireContext(), FontIds.linkFont)
        )
        binding.activePrivacyFooter.materialButton.text = LocaleHolder.getRegisterSignupButton()
        binding.activePrivacyFooter.secondText.text = LocaleHolder.loginButton

        binding.referralCodeField.setGone()
        binding.signInText.setVisible()
    }

    /**
     * Sets hints for all input fields to help users understand what to type
     */
    private fun setupHints() {
        binding.run {
            firstNameField.setHint(LocaleHolder.firstNamePlaceholder())
            lastNameField.setHint(LocaleHolder.lastNamePlaceholder())
            emailField.setHint(LocaleHolder.emailPlaceholder())
            passwordField.setHint(LocaleHolder.passwordPlaceholder)
            signInText.text = LocaleHolder.getAddVoucherTitle()
            confirmPasswordField.setHint(LocaleHolder.getRetypePasswordHint())
            referralCodeField.setHint(LocaleHolder.getVoucherCodeHint())
            // The checkbox always gets the agreement text built from the plain terms label,
            // whichever footer is shown.
            termsCheckBox.text = LocaleHolder.registerAgreementText(LocaleHolder.termsAndConditionsLabel(), LocaleHolder.getPrivacyPolicyLabel())
        }
        // Rules are attached after the hints, from inside this method.
        setupFieldRules()
    }

    private fun setupEmailRules() {
        binding.emailField.configure(
            listOf(
                MinLengthRule(LocaleHolder.emailRequiredError),
                EmailRule(LocaleHolder.invalidEmailError)
            ),
            InputType.EMAIL
        )
    }

    private fun setupPasswordField() {
        binding.passwordField.configure(
            InputRules.passwordRules(
                LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE,
                LocaleHolder.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE,
                LocaleHolder.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE,
                LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE
            ),
            InputType.NEW_PASSWORD
        )
    }

    private fun handleVoucherEvent(voucher: Voucher) {
        // requireNotNull throws IllegalArgumentException when the SIM voucher has no sim or no sim
        // id, instead of requesting a package.
        authViewModel.requestPackage(requireNotNull(voucher.sim?.id))
    }

    private fun onRegisterSuccess() {
        (requireActivity() as AuthActivity).hideLoading()
        // Referral data survives only if a code is in the field; otherwise it is cleared before
        // leaving.
        if (binding.referralCodeField.getText().isEmpty()) {
            KeepUtils.referrer_code = ""
            KeepUtils.referral_name = ""
        }
        // The email and password typed here are handed to activation, along with a flag telling
        // whether a voucher code was entered.
        authNavigator.startActivationActivity(
            requireActivity(),
            EmailPass(binding.emailField.getText(), binding.passwordField.getText()),
            binding.referralCodeField.getText().isNotEmpty()
        )
        // The auth activity is finished, so pressing back does not return to this form.
        requireActivity().finish()
    }

    private fun onRegisterError(message: String) {
        (requireActivity() as AuthActivity).hideLoading()
        showErrorMessage(message)
    }

    /**
     * Sets up the submit, social login and voucher buttons and registers the Facebook login callback
     */
    fun setupSocialLogin() {
        // Click listeners are set first; the callback manager is created right after, before any
        // tap can reach it.
        setupSubmitButtons()
        setupGoogleButtons()
        setupFacebookCards()
        setupVoucherButton()
        // Facebook
        callbackManager = CallbackManager.Factory.create()
        // Tying the button to this fragment routes its login result through the fragment.
        binding.facebookButton.setFragment(this)
        binding.facebookButton.setPermissions(permissions)
        binding.facebookButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The token is read from the current AccessToken rather than from result; when
                    // it is null, no login is sent, though the observer below still starts.
                    AccessToken.getCurrentAccessToken()?.token?.let {
                        authViewModel.loginWithToken(it)
                    }
                    // Starts a new collector on resultFlow for each success.
                    observeFacebookLogin()
                }

                // Cancelling the Facebook dialog shows nothing.
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    // The message is written to standard output as well as shown in an alert.
                    print("" + error.localizedMessage)
                    showErrorMessage(error.localizedMessage)
                }
            }
        )
    }
}
