/*
 * Runs the one-time-code entry screen. It reads credentials, a change-email flag, an optional
 * prefilled code and a voucher flag from the launching intent, then wires the pin field and
 * buttons to AuthViewModel requests. Results come back through several flows collected at
 * different lifecycle stages and handled in their collectors. A successful code check leads,
 * directly or after a voucher load, to SessionViewModel.showSuccessMessage, whose navigation
 * events finish the screen. A shared loading overlay is shown before requests, hidden by the
 * collectors, and consulted by the back handler.
 */
package com.calralia.auth.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setInvisible
import app.extensions.applyReturnTransition
import app.extensions.setStatusBarColorRes
import app.extensions.showErrorAlert
import app.extensions.showSuccessAlert
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.localization.continueButton
import app.localization.getEmailChangeMessage
import app.localization.otpDescription
import app.localization.otpNavigationTitle
import app.localization.otpRequiredError
import app.localization.otpResendButton
import app.resources.ColorIds
import com.calralia.util.utils.KeepUtils
import app.util.FeatureFlag
import app.util.FeatureFlags
import app.util.collectWhenCreated
import app.util.collectWhenResumed
import app.util.collectWhenStarted
import com.calralia.auth.presentation.AuthViewModel.AuthOutcome
import com.calralia.common.databinding.ActivationScreenBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher
import com.calralia.widgets.presentation.SimWidget
import errors.errorMessage
import navigation.HomeNavigator
import analytics.Mobilytics
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take

class ActivationActivity : InjectableActivationActivity() {

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var homeNavigator: HomeNavigator

    private lateinit var binding: ActivationScreenBinding
    /**
     * When true, the continue button and resend link call verifyCode and loginWithEmail instead of
     * confirmCode and requestPasswordReset, and the resend text is hidden.
     */
    private var fromChangeEmail: Boolean = false
    /**
     * May be null. The continue button's requireNotNull then throws, and submitCode's change-email
     * branch does nothing.
     */
    private var emailPass: EmailPass? = null
    /**
     * Read by onLoginSuccess to decide whether a voucher is loaded before the success message is
     * posted.
     */
    private var haveVoucher: Boolean = false
    /**
     * Empty when the extra is missing; only a non-empty value is submitted automatically at the
     * end of onCreate.
     */
    private var activationCode: String = ""

    private val authViewModel: AuthViewModel by viewModels()
    private val voucherViewModel: HomeViewModel by viewModels()
    private val activationViewModel: SessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These extra keys must match the ones the launching code puts on the intent; missing
        // booleans default to false.
        emailPass = intent.getParcelableExtra("extra_emailPass")
        fromChangeEmail = intent.getBooleanExtra("extra_fromChangeEmail", false)
        activationCode = intent.getStringExtra("extra_activationCode").orEmpty()
        haveVoucher = intent.getBooleanExtra("extra_isHaveVoucher", false)

        binding = ActivationScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.visibility = View.VISIBLE
        setSupportActionBar(binding.toolbar)

        setupTexts()

        // All collectors are registered before loginWithCredentials and submitCode issue requests,
        // so their results have observers.
        observeNavigationEvents()
        observeAuthEvents()
        observeVouchers()
        observeErrors()
        observeAuthFlows()
        loginWithCredentials()
        setupListeners()
        setupBackHandler()
        setupSubtitle()
        setStatusBarColorRes(ColorIds.colorExtra17)

        // Example: an extra of "1234" fills the pin view and submits it without a button press.
        if (activationCode.isNotEmpty()) {
            submitCode(activationCode)
        }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.OTP)
    }

    private fun loginWithCredentials() {
        // Runs only while the secondary flag is set; a null email or password is passed through
        // unchanged.
        if (!FeatureFlags.INSTANCE.isSecondaryEnabled) return
        authViewModel.loginWithEmail(
            email = emailPass?.email,
            password = emailPass?.password,
            showLoading = true,
            showSuccessMessage = false
        )
    }

    private fun observeNavigationEvents() {
        collectWhenResumed {
            activationViewModel.sharedNavigationEvents.collect { event ->
                hideLoading()
                SimWidget.updateAll(this@ActivationActivity)
                // Home is opened only when this activity is the task root and was not started with
                // the AUTH action; in every case the screen finishes afterwards.
                val isDeepLink = intent.action == "com.calralia.AUTH"
                if (isTaskRoot && isDeepLink.not()) {
                    homeNavigator.openHome(
                        activity = this@ActivationActivity,
                        message = event.successMessage
                    )
                }
                finish()
            }
        }
    }

    private fun observeAuthFlows() {
        collectWhenCreated {
            // Loading is ignored here; both outcomes hide the overlay before showing an alert.
            authViewModel.sessionFlow.collect { state ->
                when (state) {
                    AuthOutcome.Loading -> Unit
                    is AuthOutcome.Success -> {
                        hideLoading()
                        this@ActivationActivity.showErrorAlert(state.data as String?)
                    }
                    is AuthOutcome.Fail -> {
                        hideLoading()
                        this@ActivationActivity.showSuccessAlert(state.message)
                    }
                }
            }
        }
        collectWhenCreated {
            authViewModel.googleFlow.collect { state ->
                when (state) {
                    AuthOutcome.Loading -> showLoading()
                    is AuthOutcome.Success -> {
                        // Takes the first component of UpdateEmailResult; an alert appears only
                        // when it is non-null, but the overlay is hidden either way.
                        val (msg) = state.data as AuthViewModel.UpdateEmailResult
                        if (msg != null) {
                            this@ActivationActivity.showErrorAlert(msg)
                        }
                        hideLoading()
                    }
                    is AuthOutcome.Fail -> {
                        hideLoading()
                        this@ActivationActivity.showSuccessAlert(state.message)
                    }
                }
            }
        }
    }


    //  Vouchers
    private fun observeVouchers() {
        collectWhenStarted {
            // take(2) stops collection after two emissions. Loading then Success runs the success
            // branch, but Loading then Empty ends collection, so a later Success is never handled.
            voucherViewModel.uiState
                .take(2)
                .collectLatest { vouchers ->
                    when (vouchers) {
                        HomeViewModel.UiState.Loading -> Unit
                        HomeViewModel.UiState.Empty -> Unit
                        is HomeViewModel.UiState.Fail -> hideLoading()
                        is HomeViewModel.UiState.Success -> {
                            // These flags are process-wide. Clearing isSecondaryEnabled after
                            // posting the message makes later continue clicks and
                            // loginWithCredentials take the non-secondary paths.
                            FeatureFlag.INSTANCE.isEnabled = true
                            FeatureFlags.INSTANCE.isPrimaryEnabled = true
                            showMessage(LocaleHolder.getEmailChangeMessage())
                            FeatureFlags.INSTANCE.isSecondaryEnabled = false
                        }
                    }
                }
        }
    }

    private fun observeSessionAndNavigate() {
        // The voucher request starts before collection. Each call to this method adds another
        // collector, so repeated login successes stack collectors.
        authViewModel.loadVoucher()
        collectWhenStarted {
            authViewModel.voucherFlow.collectLatest { state ->
                when (state) {
                    AuthOutcome.Loading -> Unit
                    is AuthOutcome.Success -> {
                        val voucher = state.data as Voucher
                        // Stored globally so the error branch of observeAuthEvents can later read
                        // the voucher code.
                        KeepUtils.keepVoucher = voucher

                        // Each reward source sets a different reward type. A null type
                        // leaves the reward type unchanged but still navigates on.
                        when (voucher.voucherType) {
                            RewardSource.REFERRAL -> {
                                KeepUtils.rewardType = "referral"
                                voucher.code?.let { referralCode: String ->
                                    KeepUtils.referrer_code = referralCode
                                    eventManager.setUserProperty(
                                        AnalyticsEvent(
                                            EventName.referral_code_applied,
                                            mapOf("code" to referralCode, "via" to "sign_up")
                                        )
                                    )
                                }
                            }
                            // Zenvedex and sim vouchers only set the reward type; only referral
                            // also records a referrer code and a user property.
                            RewardSource.ZENVEDEX -> KeepUtils.rewardType = "zenvedex"
                            RewardSource.SIM -> KeepUtils.rewardType = "sim"
                            null -> Unit
                        }

                        // Success and failure both end in an empty success message, so navigation
                        // proceeds whether or not the voucher loads.
                        showMessage(successMessage = "")
                    }
                    is AuthOutcome.Fail -> showMessage(successMessage = "")
                }
            }
        }
    }


    private fun onLoginSuccess(loginInformation: LoginInformation) {
        // Sign-up is recorded before branching, so it happens whether or not a voucher is
        // expected.
        authViewModel.onEmailSignUp(loginInformation)
        if (haveVoucher) {
            observeSessionAndNavigate()
        } else {
            showMessage(successMessage = "")
        }
    }

    private fun showMessage(successMessage: String) {
        // Code confirmation and voucher loading reach this method on success; an empty string is
        // passed when no text is meant to be shown.
        activationViewModel.showSuccessMessage(successMessage)
    }

    //  AuthEvents
    private fun observeAuthEvents() {
        collectWhenResumed {
            authViewModel.codeVerificationFlow.collectLatest { event ->
                when (event) {
                    // Idle counts as in progress here, so the overlay appears until Content or
                    // Error arrives.
                    FetchState.Idle -> showLoading()
                    is FetchState.Content -> onLoginSuccess(event.value)
                    is FetchState.Error -> {
                        hideLoading()
                        showSuccessAlert(errorMessage(event.error))
                        // The code comes from the globally kept voucher, which is null if no
                        // voucher has been loaded in this process.
                        authViewModel.trackReferralApplied(KeepUtils.keepVoucher?.code)
                    }
                }
            }
        }
    }

    private fun observeErrors() {
        collectWhenStarted {
            authViewModel.verifyCodeFlow.collectLatest { state ->
                when (state) {
                    is AuthOutcome.Success -> {
                        // A verified code forces a voucher refresh. Its first two states are what
                        // observeVouchers handles.
                        voucherViewModel.refresh(forceRefresh = true)
                    }
                    is AuthOutcome.Fail -> {
                        hideLoading()
                        showSuccessAlert(state.message)
                    }
                    AuthOutcome.Loading -> showLoading()
                }
            }
        }
    }

    fun showLoading() = binding.loading.showLoading()

    fun hideLoading() = binding.loading.hideLoading()

    private fun setupBackHandler() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back stays blocked while the progress bar is shown
                val progressBarView = binding.loading.progressBarView
                // With no progress bar view, the press is swallowed and the callback stays
                // enabled.
                if (progressBarView != null) {
                    if (progressBarView.visibility == View.VISIBLE) {
                        isEnabled = true
                    } else {
                        // Disabling this callback before re-dispatching lets the dispatcher fall
                        // through to the default back behaviour instead of re-entering this
                        // handler.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        this@ActivationActivity.applyReturnTransition()
                    }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun setupContinueButton() = with(binding) {
        // requireNotNull throws IllegalStateException when no credentials were passed, before any
        // validation runs.
        button.onButtonClicked = {
            val editableText = pinView.text
            val emailPass = requireNotNull(emailPass)
            val email: String? = emailPass.email
            val codeText: String? = pinView.text?.toString()

            if (
                editableText.isNullOrEmpty()
                || editableText.length <= 3
                || email == null
                || codeText == null
            ) {
                // Codes of three characters or fewer are rejected: "123" shows this alert, while
                // "1234" goes on to the branches below.
                showSuccessAlert(LocaleHolder.otpRequiredError())
            } else if (FeatureFlags.INSTANCE.isSecondaryEnabled) {
                // The secondary flag is checked before the change-email flag. Both call
                // verifyCode, whose Loading state shows the overlay through observeErrors.
                authViewModel.verifyCode(email = email, code = codeText)
            } else if (fromChangeEmail) {
                authViewModel.verifyCode(email = email, code = codeText)
            } else {
                // Only this path shows the overlay directly; confirmCode results arrive through
                // codeVerificationFlow.
                authViewModel.confirmCode(email = email, code = codeText)
                showLoading()
            }
        }
    }

    private fun setupListeners() {
        setupContinueButton()
        with(binding) {
            // In change-email mode the resend text is hidden, but its click listener is still
            // attached.
            messageText.isVisible = fromChangeEmail.not()
            messageText.setOnClickListener {
                showLoading()
                val email = emailPass?.email
                // In change-email mode the stored credentials are sent again; otherwise a reset
                // request goes to the email, which may be null.
                if (fromChangeEmail) {
                    authViewModel.loginWithEmail(email = email, password = emailPass?.password)
                } else {
                    authViewModel.requestPasswordReset(email = email)
                }
            }
            toolbar.setNavigationOnClickListener {
                // The screen finishes without checking the overlay, unlike the back handler.
                finish()
                this@ActivationActivity.applyReturnTransition()
            }
        }
    }

    private fun setupTexts() = with(binding) {
        hintText.setText(LocaleHolder.otpNavigationTitle())
        messageText.setText(LocaleHolder.otpResendButton())
        button.setText(LocaleHolder.continueButton())
    }

    private fun setupSubtitle() = with(binding) {
        titleText.setText(LocaleHolder.otpDescription())
    }

    /**
     * The pin view is filled first, so the entered code stays visible even if nothing is
     * submitted.
     */
    private fun submitCode(code: String) = with(binding) {
        pinView.setText(code)
        if (fromChangeEmail) {
            // With a null email in change-email mode, nothing is submitted and no overlay is
            // shown.
            emailPass?.email?.let { email ->
                showLoading()
                authViewModel.verifyCode(email = email, code = code)
                // Hidden after submitting, though setupListeners already hides the text in this
                // mode.
                messageText.setInvisible()
            }
        } else {
            showLoading()
            // The email may be null here; confirmCode receives it unchecked.
            authViewModel.confirmCode(emailPass?.email, code)
        }
        // Focus is cleared in both modes, whether or not a request was sent.
        pinView.clearFocus()
    }
}
