/*
 * Runs the login screen, which offers email and password, Google, Facebook and, behind a feature
 * flag, an SSO web link. Each sign-in path ends in a call on the view model shared with
 * AuthActivity. Its resultFlow drives the loading overlay and error handling, while a success
 * hands off to the fragment-scoped SessionViewModel, whose navigation events close the activity.
 * onViewCreated wires everything once per view. The Facebook CallbackManager it creates must exist
 * before any activity result is forwarded to it.
 */
package com.calralia.auth.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.fetch.flow.FetchState
import app.resources.ColorIds
import com.calralia.auth.databinding.FragmentLoginBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.widgets.presentation.SimWidget
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import com.calralia.util.utils.KeepUtils
import app.util.collectViewWhenResumed
import app.util.collectViewWhenStarted
import app.util.runIfAtLeastCreated
import result.ApiError
import app.extensions.applyEnterTransition as applyOpenTransition
import app.extensions.setStatusBarColorFromResource as setStatusBarColor
import app.extensions.showErrorAlertForFragment as showToast
import javax.inject.Inject
import authresources.AuthLayouts
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import kotlinx.coroutines.flow.collectLatest
import app.localization.emailRequiredError
import app.localization.invalidEmailError
import app.localization.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE
import app.localization.getLoginWithSsoButton
import app.localization.loginSeparatorText
import mapper.ErrorMapper
import com.google.android.gms.auth.api.Auth
import timber.log.Timber
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import storage.AuthStorage
import navigation.HomeNavigator
import analytics.Mobilytics
import app.localization.Babel2
import app.localization.getForgotPasswordLabel
import app.localization.LocaleHolder
import app.localization.emailPlaceholder
import app.localization.loginButton
import app.localization.passwordPlaceholder
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(AuthLayouts.resLayoutFragmentLogin) {

    private val binding by FragmentViewBindingDelegate<FragmentLoginBinding>(FragmentLoginBinding::class.java, this)
    /**
     * Resolved on each access from the host activity, so the login state is shared with
     * AuthActivity; the cast throws if the fragment is hosted elsewhere.
     */
    private val viewModel get() = (requireActivity() as AuthActivity).viewModel
    private val sessionViewModel: SessionViewModel by viewModels()

    /**
     * Read once on first use, when the register button is set up, and cached for the life of this
     * fragment instance.
     */
    private val ssoEnabled by lazy { featureFlagUseCase.isEnabled(FeatureFlag.EnableSSOLogin) }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment reaches STARTED.
     */
    private val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleSignInResult(it) }

    /**
     * Assigned in setupFacebookLogin; both result paths below dereference it, so they depend on
     * onViewCreated having run.
     */
    private lateinit var callbackManager: CallbackManager
    private var accessTokenTracker: AccessTokenTracker? = null

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var homeNavigator: HomeNavigator

    @Inject
    lateinit var authNavigator: AuthNavigator

    @Inject
    lateinit var featureFlagUseCase: FeatureFlagChecker

    /**
     * setupFacebookLogin must run here, before any result arrives, because it is where
     * callbackManager is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindTexts()
        bindListeners()
        initObservers()
        setupFacebookLogin()
        observeNavigation()
        setupRegisterButton()
    }

    /**
     * Facebook's LoginButton, bound to this fragment, delivers its result through this legacy
     * callback, so the result is handed to the callback manager first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindTexts() = with(binding) {
        emailField.setHint(LocaleHolder.emailPlaceholder())
        passwordField.setHint(LocaleHolder.passwordPlaceholder)
        forgotPasswordText.text = Babel2.INSTANCE.getForgotPasswordLabel()
        loginButton.text = LocaleHolder.loginButton
        signUpText.text = LocaleHolder.loginSeparatorText()
        registerButton.text = Babel2.INSTANCE.getLoginWithSsoButton()
    }

    private fun bindListeners() = with(binding) {
        socialCard.setOnClickListener { launchGoogleSignIn() }

        forgotPasswordText.setOnClickListener {
            val intent = Intent(requireContext(), ForgotPasswordActivity::class.java)
            startActivity(intent)
            requireActivity()
            activity?.applyOpenTransition()
        }

        loginButton.setOnClickListener {
            if (isFormValid()) {
                // The pending referral code and name are cleared before a new email login so earlier values
                // do not carry into this attempt.
                KeepUtils.referrer_code = ""
                KeepUtils.referral_name = ""
                // Sends the raw field text only after both fields pass their rules.
                submitLogin(emailField.getText(), passwordField.getText())
            }
        }

        setupValidation()
    }

    private fun setupValidation() {
        setupEmailValidation()
        setupPasswordValidation()
    }

    private fun setupEmailValidation() {
        binding.emailField.configure(
            listOf(
                MinLengthRule(LocaleHolder.emailRequiredError),
                EmailRule(LocaleHolder.invalidEmailError)
            ),
            InputType.EMAIL
        )
    }

    private fun setupPasswordValidation() {
        // Both rules must pass; for example, a five-character password passes the first rule but
        // fails the second, which needs at least 6.
        binding.passwordField.configure(
            listOf(
                MinLengthRule(LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE),
                MinLengthRule(LocaleHolder.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE, minLength = 6)
            ),
            InputType.PASSWORD
        )
    }

    private fun setupRegisterButton() = with(binding.registerButton) {
        // The label doubles as the title passed to the web view.
        visibility = if (ssoEnabled) View.VISIBLE else View.GONE
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setOnClickListener {
            val ctx = requireContext()
            authNavigator.openWebView(ctx, Babel2.INSTANCE.getLoginWithSsoButton())
        }
    }

    private fun initObservers() {
        collectViewWhenStarted {
            // collectLatest drops work for an older state when a newer one arrives.
            viewModel.resultFlow.collectLatest { state ->
                when (state) {
                    // Idle is treated as "request in progress" and shows the overlay; Content and
                    // Error both end up hiding it.
                    FetchState.Idle -> {
                        (requireActivity() as AuthActivity).showLoading()
                    }

                    is FetchState.Content -> handleLoginSuccess()
                    is FetchState.Error -> {
                        (requireActivity() as AuthActivity).hideLoading()
                        handleLoginError(state.error)
                    }
                }
            }
        }
    }

    private fun submitLogin(email: String, password: String) {
        viewModel.signUpWithEmail(email, password)
    }

    private fun handleLoginError(error: ApiError) {
        (requireActivity() as AuthActivity).hideLoading()

        // An account that needs verification is sent to activation with the typed credentials, and
        // the auth activity closes instead of showing a toast.
        if (ErrorMapper.errorCode(error) == "auth.verify.required") {
            authNavigator.startActivationActivity(
                requireActivity(),
                EmailPass(binding.emailField.getText(), binding.passwordField.getText()),
                false
            )
            requireActivity().finish()
            return
        }
        showToast(ErrorMapper.errorMessage(error))
    }

    private fun handleLoginSuccess() {
        sessionViewModel.showSuccessMessage()
    }

    /**
     * Collection runs only while resumed, so a navigation event is not handled while the screen is
     * in the background.
     */
    private fun observeNavigation() {
        collectViewWhenResumed {
            sessionViewModel.sharedNavigationEvents.collect {
                SimWidget.updateAll(requireContext())

                // Logins opened with the "com.calralia.AUTH" action return to their caller instead
                // of opening home, even when this activity is the task root.
                val isInAppAuth = requireActivity().intent.action == "com.calralia.AUTH"
                (requireActivity() as AuthActivity).hideLoading()
                // Routing works like this: a task-root launch without the AUTH action opens home.
                // Any other launch returns RESULT_OK only when storage reports a login. The
                // activity finishes in every case. For example, an AUTH-action launch that is task
                // root skips home and only sets the result.
                if (requireActivity().isTaskRoot && !isInAppAuth) {
                    homeNavigator.openHome(requireActivity())
                } else if (authStorage.isLoggedIn) {
                    requireActivity().setResult(Activity.RESULT_OK)
                }
                requireActivity().finish()
            }
        }
    }

    private fun setupFacebookLogin() {
        bindFacebookClick()

        // Created before the callback is registered, because registerFacebookCallback captures
        // this instance.
        callbackManager = CallbackManager.Factory.create()

        binding.facebookButton.apply {
            setFragment(this@LoginFragment)
            setPermissions("email")
            // Uses the Facebook app when installed and falls back to the web dialog otherwise.
            loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        }.registerFacebookCallback(callbackManager) {
            val token = AccessToken.getCurrentAccessToken()
            // The token is read from the SDK's current access token, not from the result; if it is
            // null, nothing is sent.
            token?.token?.let(viewModel::loginWithToken)
        }
    }

    private fun bindFacebookClick() {
        binding.loginCard.setOnClickListener {
            // An already active token would make the button log out rather than log in, so the
            // session is cleared first.
            if (AccessToken.isCurrentAccessTokenActive()) {
                // Log out first; the tracker starts the native login again once the token is gone
                if (accessTokenTracker == null) {
                    // The tracker is created at most once and reused for later clicks until
                    // onDestroy clears it.
                    accessTokenTracker = createAccessTokenTracker(::performSafeFacebookClick)
                }
                LoginManager.getInstance().logOut()
            } else {
                // The visible card forwards to the Facebook LoginButton, which owns the login
                // flow.
                binding.facebookButton.performClick()
            }
        }
    }

    private fun performSafeFacebookClick() {
        // The tracker can call back after the view is gone, so the click runs only if the
        // lifecycle is still at least CREATED.
        runIfAtLeastCreated { binding.facebookButton.performClick() }
    }

    private fun LoginButton.registerFacebookCallback(
        callbackManager: CallbackManager,
        onSuccess: (LoginResult) -> Unit
    ) {
        registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onSuccess.invoke(result)
            // Cancel and error leave the screen unchanged; only success reaches the view model.
            override fun onCancel() {}
            override fun onError(error: FacebookException) {}
        })
    }

    private fun launchGoogleSignIn() {
        // Signing out first clears the cached Google account, so the picker is shown again instead
        // of silently reusing the last account.
        Auth.GoogleSignInApi.signOut(googleSignInClient.asGoogleApiClient())
        signInLauncher.launch(googleSignInClient.getSignInIntent())
    }

    private fun handleSignInResult(result: ActivityResult) {
        // A cancelled or failed Google result skips sign-in entirely.
        if (result.resultCode == Activity.RESULT_OK) {
            GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .let(::handleGoogleSignInTask)
        }
        // The result is forwarded to the Facebook callback manager whatever the result code, after
        // any Google handling.
        callbackManager.onActivityResult(
            100,
            result.resultCode,
            result.data
        )
    }

    private fun handleGoogleSignInTask(task: Task<GoogleSignInAccount>) {
        // getResult rethrows a failed task's error as ApiException.
        val account = task.getResult(ApiException::class.java).account
        if (account == null) {
            Timber.e("GoogleSignInAccount: account is null")
            return
        }

        // The token fetch is wrapped in a lambda so the view model decides where to run it;
        // GoogleAuthUtil.getToken blocks, and the scope string requests email and profile access.
        viewModel.loginWithGoogle {
            GoogleAuthUtil.getToken(
                requireContext(),
                account,
                "oauth2:email profile"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from Google, Facebook or ForgotPassword logs the
        // screen again and reapplies the status bar colour.
        mobilytics.trackScreen(ScreenName.LOGIN_SIGNUP)
        setStatusBarColor(ColorIds.color23)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops tracker callbacks once the fragment is destroyed; clearing the field lets a new
        // instance build its own tracker.
        accessTokenTracker?.stopTracking()
        accessTokenTracker = null
    }

    /**
     * validateAll checks both fields against the rules configured in setupValidation.
     */
    private fun isFormValid(): Boolean =
        TextfieldValidator.validateAll(binding.emailField, binding.passwordField)

    private companion object
}
