/*
 * Runs a single sign-on login screen by rendering a Compose tree inside a view-binding layout,
 * driven by the state flow of ssoViewModel. Idle, Loading and Failure show the login form, Web
 * shows an in-app web auth screen for the given URL, and Success hands off to authViewModel. A
 * separate subscription to authViewModel's navigation events opens home and closes this activity.
 */
package com.calralia.auth.presentation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.calralia.mobilytics.event.navigation.ScreenName
import app.extensions.setStatusBarColorRes
import app.extensions.showErrorAlert
import app.localization.LocaleHolder
import app.localization.loginWithSsoString
import navigation.HomeNavigator
import app.resources.ColorIds
import storage.AuthStorage
import analytics.Mobilytics
import app.util.collectWhenResumed
import com.calralia.auth.databinding.ActivitySsoLoginBinding
import javax.inject.Inject
import app.theme.TrekTheme

class SSOLoginActivity : InjectableSsoLoginActivity() {

    @Inject
    lateinit var homeNavigator: HomeNavigator

    @Inject
    lateinit var analyticsTracker: AuthStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    private lateinit var binding: ActivitySsoLoginBinding
    /**
     * Its state picks what is shown, and it receives the start-web-login, deep-link and
     * clear-state calls from the screens.
     */
    private val ssoViewModel: AuthViewModel by viewModels()
    private val authViewModel: SessionViewModel by viewModels()

    /**
     * Runs from the state effect each time the state changes to Success.
     */
    private fun loadData() {
        authViewModel.showSuccessMessage()
    }

    private fun observeEvents() {
        // Any emitted event, whatever its value, opens home and then finishes this activity, so
        // back navigation from home does not return here.
        collectWhenResumed {
            authViewModel.sharedNavigationEvents.collect {
                homeNavigator.openHome(this@SSOLoginActivity)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A caller-supplied title wins; without the extra the localized SSO login string is used.
        val title = intent.getStringExtra("extra_sso_title") ?: LocaleHolder.loginWithSsoString()

        binding = ActivitySsoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscribed before content is set, so it is in place before any state can reach Success.
        observeEvents()

        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            TrekTheme {
                // Reads as Idle until the flow emits its first value.
                val state by ssoViewModel.state.collectAsState(AuthViewModel.LoginState.Idle)

                // Keyed on the state, so this reruns on every change: the loader is shown only for
                // Loading and hidden for every other state.
                LaunchedEffect(state) {

                    if (state is AuthViewModel.LoginState.Loading) {
                        binding.loadingView.showLoading()
                    } else {
                        binding.loadingView.hideLoading()
                    }

                    when (val current = state) {
                        AuthViewModel.LoginState.Idle,
                        AuthViewModel.LoginState.Loading,
                        is AuthViewModel.LoginState.Web -> Unit
                        is AuthViewModel.LoginState.Success -> loadData()
                        is AuthViewModel.LoginState.Failure -> {
                            // The Failure branch below keeps the login form visible, so the user
                            // can retry after dismissing the alert.
                            showErrorAlert(current.message)
                        }
                    }
                }

                // Fades between screens on each state change; Success draws nothing while the home
                // navigation happens.
                Crossfade(targetState = state) { targetState ->
                    when (targetState) {
                        AuthViewModel.LoginState.Idle,
                        AuthViewModel.LoginState.Loading,
                        is AuthViewModel.LoginState.Failure ->
                            SSOLoginScreen(
                                title = title,
                                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                                onContinueClick = ssoViewModel::startWebLogin,
                                modifier = Modifier.fillMaxSize()
                            )

                        is AuthViewModel.LoginState.Web -> WebAuthScreen(targetState.url, "calralia", ssoViewModel::handleSsoDeepLink, { ssoViewModel.clearState() })

                        is AuthViewModel.LoginState.Success -> Unit

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        mobilytics.trackScreen(ScreenName.SSO_AUTH)
        setStatusBarColorRes(ColorIds.color23)
    }

    companion object
}
