/*
 * Drives the login screen: it validates email and password input, starts Google and Facebook
 * sign-in, and turns each provider's result into a stored session. Every entry point first calls
 * clearSession, then hands credentials or tokens to the injected UserObserver and subscribes to
 * the matching LiveData. Each observer reacts to LOADING, SUCCESS and ERROR by toggling the host
 * AuthActivity's loading state. On success the response is tagged with its LoginType, saved
 * through IPreferenceStorage and reported to analytics, and closeActivity then registers the
 * device and leaves the screen. Google and Facebook results both come back through
 * onActivityResult.
 */
package com.calvania.calralia.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import authapi.AuthApis

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Device
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.shared.type.RegisterType
import com.calvania.calralia.ui.mysims.MySimsUpdater
import com.calvania.calralia.util.setFreshdeskUser
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.registerSimpleCallback
import com.calvania.calralia.util.startActivation
import com.calvania.calralia.util.startForgotPassword
import com.calvania.calralia.util.startHome
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.analytics.FirebaseEvent
import com.calvania.calralia.util.analytics.PropertyName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.event.PropertyCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.KeepUtils
import com.calvania.calralia.widgets.SimWidget

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentLoginBinding

import javax.inject.Inject

import kotlinx.coroutines.launch

import localization.LocalizationManager

import rules.EmailRule
import rules.ValidationRule

import validation.FieldId
import validation.FieldValidator

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    companion object {
        fun newInstance() = LoginFragment()
    }

    /**
     * Read from the host activity on every access, so it is only usable while the fragment is
     * attached.
     */
    private val authViewModel: AuthViewModel
        get() = (activity as AuthActivity).viewModel

    /**
     * Created in setupFacebookLogin. onActivityResult uses it for every result that is not a
     * successful Google sign-in, so setupFacebookLogin must run before any result arrives.
     */
    private lateinit var callbackManager: CallbackManager

    @Inject
    lateinit var userObserver: UserObserver

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    private lateinit var binding: FragmentLoginBinding

    /**
     * Takes the account from the finished sign-in task and asks UserObserver for an access token
     * with the email and profile OAuth scope. The token arrives through LiveData tied to the view
     * lifecycle and is passed to saveGoogleToken.
     */
    private fun handleGoogleSignInTask(task: Task<GoogleSignInAccount>) {
        val result = task.getResult(ApiException::class.java)
        val account = result?.account

        userObserver.getGoogleAccessToken(
            requireContext(),
            account,
            "oauth2:email profile"
        )
            .observe(viewLifecycleOwner, Observer { token ->
                saveGoogleToken(token)
            })
    }

    private fun saveGoogleToken(token: String?) {
        // A null or empty token ends the flow quietly: nothing is stored and observeGoogleSignIn
        // is never subscribed.
        if (!token.isNullOrEmpty()) {
            preferenceStorage.setGoogleToken(token = token)
            observeGoogleSignIn()
        }
    }
    /**
     * Email must be present and well formed. Password must be present and must pass a rule built
     * with length = 6, which is paired with the minimum-length message. FieldId tags which field
     * each rule list belongs to.
     */
    private fun setupFieldValidators() {
        binding.txtEmail.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.email-required")),
            EmailRule(localizationManager.getString("messages.error.email-valid"))
        ), FieldId.EMAIL)

        binding.txtPassword.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.password-required")),
            ValidationRule(
                localizationManager.getString("messages.error.password-minimum-lenght"),
                length = 6
            )
        ), FieldId.PASSWORD)
    }

     /**
      * Suspends for the push token from authViewModel. If the token is null, no device is sent;
      * otherwise the backend gets this device's id and token with platform android. It is called
      * only from closeActivity, so it runs after the session is stored.
      */
     private suspend fun registerDevice() {
        authViewModel.fetchFirebaseToken()?.let {
            userObserver.device(device = Device(
                platform = "android",
                deviceId = authViewModel.deviceId,
                firebaseToken = it
            ))
        }
    }

    /**
     * Removes the previous login before each new attempt: the stored and cached Google token, the
     * stored session, and the cached account and user data. Setting LiveData values directly
     * requires the main thread, which holds because only click listeners call this.
     */
    private fun clearSession() {
        preferenceStorage.setGoogleToken(token = "")
        userObserver.googleAccessToken.value = ""
        preferenceStorage.setSession(session = null)
        userObserver.userAccountData.value = null
        userObserver.userData.value = null
    }

    /**
     * The result decides whether the email login proceeds, so clearSession and the credential
     * hand-off only happen when both fields pass.
     */
    private fun validateFields(): Boolean {
        return FieldValidator.validateAll(arrayOf(binding.txtEmail, binding.txtPassword))
    }

    /**
     * Called from onActivityCreated. It also installs the field validators, so the buttons and the
     * validation rules are set up together.
     */
    fun setupClickListeners() {
        binding.buttonGoogleLogin.setOnClickListener {
            // The Google flow continues in onActivityResult once the picker opened by
            // launchGoogleSignIn returns.
            clearSession()
            launchGoogleSignIn()
        }
        binding.buttonForgotPassword.setOnClickListener {
            startForgotPassword(this)
        }
        binding.buttonEmailLogin.setOnClickListener {
            if (validateFields()) {
                clearSession()

                // Referral values are blanked on the email path only; the social paths leave
                // KeepUtils untouched.
                KeepUtils.setReferrer_code("")
                KeepUtils.setReferral_name("")
                // Credentials are handed over before observeEmailLogin subscribes to
                // emailLoginData for the events this request produces.
                userObserver.setEmailPass(
                    EmailPass(
                        binding.txtEmail.text,
                        binding.txtPassword.text
                    )
                )
                observeEmailLogin()
            }
        }

        setupFieldValidators()
    }

     fun setupFacebookLogin() {
        binding.buttonFacebookLogin.setOnClickListener {
            clearSession()
            // Both branches end in the same click on the hidden buttonFacebookNative. When a token
            // is still active, the tracker below defers that click; otherwise it fires
            // immediately.
            if (AccessToken.isCurrentAccessTokenActive()) {
                // Starts the native login once the logout below has cleared the current token
                object : AccessTokenTracker() {
                    override fun onCurrentAccessTokenChanged(
                        oldAccessToken: AccessToken?,
                        currentAccessToken: AccessToken?
                    ) {
                        // Only the change from a token to no token counts, so other token changes
                        // do not start a second login.
                        if (oldAccessToken != null && currentAccessToken == null)
                            binding.buttonFacebookNative.performClick()
                    }
                }
                // The tracker is built before logOut so that it is already listening when the
                // token is cleared.
                LoginManager.getInstance().logOut()
            } else binding.buttonFacebookNative.performClick()
        }

        // The visible button only triggers buttonFacebookNative. That button is configured here to
        // request the email permission, to prefer the native app with a fallback, and to report
        // its results through callbackManager.
        callbackManager = CallbackManager.Factory.create()
        binding.buttonFacebookNative.setFragment(this)
        binding.buttonFacebookNative.setPermissions(listOf("email"))
        binding.buttonFacebookNative.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK

        registerSimpleCallback(binding.buttonFacebookNative, callbackManager) {
            // On success the current SDK token is saved before observeFacebookSignIn subscribes to
            // the backend sign-in result.
            preferenceStorage.setFacebookToken(token = AccessToken.getCurrentAccessToken()!!.token)
            observeFacebookSignIn()
        }
    }

    /**
     * Listeners are wired here rather than earlier because they use binding, which onCreateView
     * creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupClickListeners()
        setupFacebookLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 100 is the one launchGoogleSignIn passes. A Google result that is not
        // RESULT_OK falls through to callbackManager together with every other result.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInTask(task)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets the layout's expressions observe LiveData. The view model
        // and localizationManager are bound here for those expressions.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.lifecycleOwner = this

        binding.setViewModel(authViewModel)
        binding.setLocalizationManager(localizationManager)

        return binding.root
    }

    private fun observeFacebookSignIn() {
        // Results are delivered through EventObserver. LOADING shows the host's loading state,
        // ERROR hides it and shows the message, and SUCCESS completes the login.
        userObserver.getFacebookSignInData().observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.SUCCESS) {
                val loginResponse = it.data!!
                // Tagging the response before it is saved means the stored session records which
                // provider was used.
                loginResponse.loginType = LoginType.FACEBOOK.value
                preferenceStorage.setSession(loginResponse)
                // Marks the SIM list for refreshing and sets the logged-in flag. closeActivity
                // later reads that flag to decide whether to return RESULT_OK.
                MySimsUpdater.setShouldRefresh(true)
                preferenceStorage.setLoggedIn(true)

                (activity as AuthActivity).hideLoading()

                // A null isFirstLogin sends no event. false sends login and true sends signup,
                // each with method facebook and the whole response as user.
                loginResponse.isFirstLogin?.let { isFirstLogin ->
                    if (!isFirstLogin) {
                        EventManager().sendEvent(
                            EventCategory(
                                EventName.login, Bundle().apply {
                                    putString("method", "facebook")
                                    putParcelable("user", it.data)
                                }
                            )
                        )
                    } else {
                        EventManager().sendEvent(EventCategory(EventName.signup, Bundle().apply {
                            putString("method", "facebook")
                            putParcelable("user", it.data)
                        }))
                    }
                }

                // After the user's name and email are passed to setFreshdeskUser, the user object
                // is sent as analytics user properties, and only then does closeActivity run.
                setFreshdeskUser(
                    this,
                    loginResponse.user.firstName,
                    loginResponse.user.lastName,
                    loginResponse.user.email
                )
                EventManager().sendUserProperties(PropertyCategory(PropertyName.setUser, Bundle().apply {
                    putParcelable("user", loginResponse.user)
                }))

                closeActivity()
            } else if (it.status == Status.LOADING) {
                (activity as AuthActivity).showLoading()
            } else if (it.status == Status.ERROR) {
                (activity as AuthActivity).hideLoading()
                showError(this, it.message)
            }
        })
    }

    private fun observeGoogleSignIn() {

        // Handles success exactly like observeFacebookSignIn but with GOOGLE and method google. It
        // observes with the fragment itself as owner instead of viewLifecycleOwner.
        userObserver.getGoogleUserDatas().observe(this, EventObserver {
            if (it.status == Status.SUCCESS) {
                val loginResponse = it.data!!
                loginResponse.loginType = LoginType.GOOGLE.value
                preferenceStorage.setSession(loginResponse)
                MySimsUpdater.setShouldRefresh(true)
                preferenceStorage.setLoggedIn(true)

                (activity as AuthActivity).hideLoading()
                loginResponse.isFirstLogin?.let { isFirstLogin ->
                    if (!isFirstLogin) {
                        EventManager().sendEvent(
                            EventCategory(
                                EventName.login, Bundle().apply {
                                    putString("method", "google")
                                    putParcelable("user", it.data)
                                }
                            )
                        )
                    } else {
                        EventManager().sendEvent(
                            EventCategory(
                                EventName.signup, Bundle().apply {
                                    putString("method", "google")
                                    putParcelable("user", it.data)
                                }
                            )
                        )
                    }
                }
                setFreshdeskUser(
                    this,
                    loginResponse.user.firstName,
                    loginResponse.user.lastName,
                    loginResponse.user.email
                )

                EventManager().sendUserProperties(PropertyCategory(PropertyName.setUser, Bundle().apply {
                    putParcelable("user", loginResponse.user)
                }))
                closeActivity()
            } else if (it.status == Status.LOADING) {
                (activity as AuthActivity).showLoading()
            } else if (it.status == Status.ERROR) {
                (activity as AuthActivity).hideLoading()
                showError(this, it.message)
            }
        })
    }

     private fun observeEmailLogin() {
        // Earlier observers are removed first, because every valid click calls this again and a
        // second subscriber would handle each result twice.
        userObserver.emailLoginData.removeObservers(viewLifecycleOwner)
        userObserver.emailLoginData.observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.SUCCESS) {
                val loginResponse = it.data!!
                loginResponse.loginType = LoginType.REGULAR.value
                preferenceStorage.setSession(loginResponse)
                MySimsUpdater.setShouldRefresh(true)
                preferenceStorage.setLoggedIn(true)

                (activity as AuthActivity).hideLoading()

                // Unlike the social paths, the email path sets the analytics user id and always
                // sends a login event, never signup, with the whole response as user.
                FirebaseEvent().setUserID(loginResponse.user.id.toString())
                EventManager().sendEvent(EventCategory(EventName.login, Bundle().apply {
                    putString("method", "email")
                    putParcelable("user", loginResponse)
                }))
                setFreshdeskUser(
                    this,
                    loginResponse.user.firstName,
                    loginResponse.user.lastName,
                    loginResponse.user.email
                )
                EventManager().sendUserProperties(PropertyCategory(PropertyName.setUser, Bundle().apply {
                    putParcelable("user", loginResponse.user)
                }))
                closeActivity()
            } else if (it.status == Status.LOADING) {
                (activity as AuthActivity).showLoading()
            } else if (it.status == Status.ERROR) {
                (activity as AuthActivity).hideLoading()
                // An error code equal to AUTH_VERIFY_REQUIRED means the account needs activation.
                // The typed credentials go to startActivation with isRegister = false and the
                // activity finishes; any other error is only shown.
                if (it.code == RegisterType.AUTH_VERIFY_REQUIRED.value) {
                    startActivation(
                        this, EmailPass(
                            binding.txtEmail.text,
                            binding.txtPassword.text
                        ),
                        isRegister = false
                    )
                    requireActivity().finish()
                } else {
                    showError(this, it.message)
                }
            }
        })
    }

    private fun launchGoogleSignIn() {
        // Signing out of the client first means each button press starts a fresh account choice
        // instead of reusing the last one.
        AuthApis.googleSignInApi.signOut(googleSignInClient.asGoogleApiClient())
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, 100)
    }

    private fun closeActivity() {
        // Runs in lifecycleScope because registerDevice suspends. Device registration and the
        // widget broadcast complete before the activity finishes.
        lifecycleScope.launch {
            registerDevice()
            SimWidget.sendUpdateBroadcast(requireContext())
            val isFromExternalApp =
                requireActivity().intent.action == "com.calvania.calralia.AUTH"
            // Example: if this activity is the task root and was not started with the AUTH action,
            // home is started. If another screen or the AUTH action opened it, RESULT_OK is
            // returned when logged in. In both cases the activity then finishes.
            if (requireActivity().isTaskRoot && !isFromExternalApp) {
                startHome(this@LoginFragment)
            } else if (preferenceStorage.isLoggedIn()) {
                requireActivity().setResult(Activity.RESULT_OK)
            }
            requireActivity().finish()
        }
    }
}
