/*
 * Runs a login screen that offers email and password, Google and Facebook sign-in, and sends each
 * to a shared auth flow view model that it gets from the host AuthActivity. Google results come
 * back through an activity-result launcher and are turned into an access token by UserObserver.
 * Facebook results reach a CallbackManager, which is fed both from that launcher and from
 * onActivityResult. Auth results switch the activity's loading indicator and route failures, while
 * success goes to LoginViewModel. That view model's completion signal refreshes widgets and
 * finishes the activity.
 */
package com.calralia.ui.auth

import analytics.Mobilytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.calralia.app.databinding.FragmentLoginBinding
import com.calralia.designsystem.inputviews.FieldValidator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.shared.model.EmailPass
import com.calralia.shared.model.UserObserver
import com.calralia.shared.type.RegisterType
import com.calralia.util.registerSimpleCallback
import com.calralia.util.startActivation
import com.calralia.util.startForgotPassword
import com.calralia.util.startHome
import com.calralia.util.utils.KeepUtils
import com.calralia.widgets.presentation.SimWidget
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import errors.AuthFailure
import exceptions.SignInException
import extensions.applySystemBars
import extensions.showErrorMessage
import failures.failureCode
import failures.failureMessage
import googlesignin.GoogleTaskHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lifecyclescope.delayCall
import lifecyclescope.launchOnLifecycle
import lifecyclescope.launchOnViewLifecycle
import app.localization.KycStringKeys
import app.localization.emailRequiredError
import app.localization.loginLabel
import app.localization.loginSubtitle
import preferences.PreferenceStorage
import app.res.LayoutIds
import results.AuthResult
import storage.AuthStorage
import theming.ColorResources
import timber.log.Timber
import com.calralia.mobilytics.event.navigation.ScreenName
import viewbinding.ViewBindingDelegate
import app.localization.Babel2
import app.localization.getForgotPasswordLabel
import app.localization.LocaleHolder
import app.localization.emailPlaceholder
import app.localization.passwordPlaceholder
import app.localization.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE
import app.localization.invalidEmailError

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(LayoutIds.fragment_login) {
    @Inject
    lateinit var userObserver: UserObserver

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Created in setupFacebookLogin during onViewCreated; both handleSignInResult and
     * onActivityResult read it, so it must be set before either runs or the lateinit access
     * throws.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Created only on the first Facebook click made while a token is active, reused on later
     * clicks, and released and cleared in onDestroy.
     */
    private var accessTokenTracker: AccessTokenTracker? = null
    private val binding by ViewBindingDelegate(FragmentLoginBinding::class.java, this)
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Registered in a property initializer so the launcher exists at construction, before the
     * fragment starts, as the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSignInResult(result)
    }
    /**
     * Checks both fields against the rules installed by setupInputs; handleSubmitClick submits
     * only when this returns true.
     */
    private fun hasLoginForm(): Boolean = FieldValidator.validate(binding.emailField, binding.passwordField)
    private fun startGoogleSignIn() {
        GoogleTaskHandler.handle(googleSignInClient.k())
        signInLauncher.launch(googleSignInClient.signInIntent)
    }
    private fun handleSignInResult(result: ActivityResult) {
        // Only a RESULT_OK result is parsed as a Google account, but every result, successful or
        // not, is then forwarded to callbackManager under RC_SIGN_IN.
        if (result.resultCode == Activity.RESULT_OK) {
            handleGoogleTask(GoogleSignIn.getSignedInAccountFromIntent(result.data))
        }
        callbackManager.onActivityResult(RC_SIGN_IN, result.resultCode, result.data)
    }
    private fun handleGoogleTask(completedTask: Task<GoogleSignInAccount>) {
        // A failed task throws SignInException from getResult instead of yielding an account; a
        // task with a null account is only logged.
        val account = completedTask.getResult(SignInException::class.java).account
        if (account == null) {
            Timber.e("GoogleSignInAccount: account is null")
            return
        }

        // Observed with the view lifecycle owner, so delivery stops with the view; a null or empty
        // token starts no login and shows nothing.
        userObserver.getGoogleAccessToken(requireContext(), account, SCOPES).observe(viewLifecycleOwner) { token ->
            if (!token.isNullOrEmpty()) authViewModel().loginWithGoogle(token)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from the older result path also reach Facebook's callback manager before the
        // superclass sees them.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's lifetime rather than the view's; nulling the field lets a later
        // click build a fresh tracker.
        accessTokenTracker?.f()
        accessTokenTracker = null
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the Google or Facebook screens records the
        // screen again.
        mobilytics.trackScreen(ScreenName.LOGIN_SIGNUP)
        applySystemBars(ColorResources.LOGIN)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts come first, then click listeners and validation rules, then the auth-result
        // observer, the Facebook wiring and the completion observer.
        bindTexts()
        setupBinding()
        initObservers()
        setupFacebookLogin()
        observeUiState()
    }
    private fun setupInputs() {
        val emailRules = listOf(
            MinLengthRule(KycStringKeys.emailRequiredError()),
            EmailRule(LocaleHolder.invalidEmailError),
        )
        binding.emailField.setValidationRules(emailRules, InputType.EMAIL)

        val passwordRules = listOf(
            MinLengthRule(LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE),
            MinLengthRule(LocaleHolder.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE, 6),
        )
        binding.passwordField.setValidationRules(passwordRules, InputType.PASSWORD)
    }
    private fun bindTexts() {
        binding.emailField.setHint(LocaleHolder.emailPlaceholder())
        binding.passwordField.setHint(LocaleHolder.passwordPlaceholder)
        binding.forgotPasswordButton.text = Babel2.INSTANCE.getForgotPasswordLabel()
        binding.loginButton.text = KycStringKeys.loginLabel()
        binding.forgotPasswordText.text = KycStringKeys.loginSubtitle()
    }
    private fun setupBinding() {
        binding.secondCard.setOnClickListener { handleGoogleClick() }
        binding.forgotPasswordButton.setOnClickListener { forgotPasswordClick() }
        binding.loginButton.setOnClickListener { handleSubmitClick() }
        setupInputs()
    }
    private fun handleGoogleClick() {
        startGoogleSignIn()
    }
    private fun forgotPasswordClick() {
        startForgotPassword()
    }
    private fun handleSubmitClick() {
        if (hasLoginForm()) {
            // Only a valid form overwrites the KeepUtils referral values and submits; invalid
            // input stops here.
            KeepUtils.referrer_code = ""
            KeepUtils.referral_name = ""
            submitCredentials(binding.emailField.text, binding.passwordField.text)
        }
    }
    private fun initObservers() {
        launchOnViewLifecycle {
            // With collectLatest, a new result cancels the handling of the previous one. Failure
            // hides the loader here and again in handleFailure.
            authViewModel().authResults().collectLatest { result ->
                when (result) {
                    is AuthResult.Success -> retryLogin()
                    is AuthResult.Failure -> {
                        (requireActivity() as AuthActivity).hideLoading()
                        handleFailure(result.failure)
                    }
                    AuthResult.Loading -> (requireActivity() as AuthActivity).showLoading()
                }
            }
        }
    }
    private fun handleFailure(failure: AuthFailure) {
        (requireActivity() as AuthActivity).hideLoading()
        // A verification-required code opens activation with the typed email and password and
        // finishes this activity; any other failure shows its message.
        if (failureCode(failure) == RegisterType.AUTH_VERIFY_REQUIRED.value) {
            startActivation(
                EmailPass(
                    binding.emailField.text,
                    binding.passwordField.text,
                ),
                false,
            )
            requireActivity().finish()
        } else {
            showErrorMessage(failureMessage(failure))
        }
    }
    private fun observeUiState() {
        launchOnLifecycle {
            viewModel.loginCompleted().collect {
                SimWidget.updateAll(requireContext())
                // A launch whose intent action is com.calralia.AUTH counts as browser auth even
                // when the activity is the task root.
                val isBrowserAuth = requireActivity().intent.action == "com.calralia.AUTH"
                (requireActivity() as AuthActivity).hideLoading()
                // Home opens only for a task-root, non-browser launch. Otherwise RESULT_OK is set
                // only if authStorage reports a login, so a caller that is not logged in gets no
                // OK result. The activity finishes in every case.
                if (requireActivity().isTaskRoot && !isBrowserAuth) {
                    startHome()
                } else if (authStorage.isLoggedIn) {
                    requireActivity().setResult(Activity.RESULT_OK)
                }
                requireActivity().finish()
            }
        }
    }
    private fun submitCredentials(email: String, password: String) {
        authViewModel().login(email, password)
    }
    private fun setupFacebookLogin() = with(binding) {
        // Wires facebookButton's click handler first, then builds the callback manager that the
        // native button registers with.
        setupGoogleButton()
        callbackManager = CallbackManager.Factory.create()
        binding.buttonFacebookNative.setFragment(this@LoginFragment)
        binding.buttonFacebookNative.setPermissions("email")
        binding.buttonFacebookNative.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        binding.buttonFacebookNative.registerSimpleCallback(callbackManager) {
            // Runs when the native flow reports back; if the current access token is null, nothing
            // is sent.
            AccessToken.getCurrentAccessToken()?.m()?.let { authViewModel().loginWithFacebook(it) }
        }
    }
    private fun setupGoogleButton() {
        binding.facebookButton.setOnClickListener {
            if (AccessToken.isCurrentAccessTokenActive()) {
                // Log out first; the tracker clicks the native button once the token changes.
                accessTokenTracker = accessTokenTracker ?: createAccessTokenTracker(::performSafeFacebookClick)
                LoginManager.getInstance().r()
            } else {
                binding.buttonFacebookNative.performClick()
            }
        }
    }
    private fun performSafeFacebookClick() {
        // The click is deferred through delayCall instead of being performed synchronously inside
        // the token-change callback.
        delayCall { binding.buttonFacebookNative.performClick() }
    }
    private fun retryLogin() {
        viewModel.onAuthSuccess()
    }
    private fun authViewModel(): AuthFlowViewModel =
        (requireActivity() as AuthActivity).authFlowViewModel()
    companion object {
        // Only used to tag launcher results forwarded to callbackManager; the launcher itself
        // needs no request code.
        private const val RC_SIGN_IN = 100
        // Passed unchanged to getGoogleAccessToken along with the selected account.
        private const val SCOPES = "oauth2:email profile"
    }
}
