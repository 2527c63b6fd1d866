/*
 * Hosts the login and registration screens behind a two-tab bar, and each tab selection swaps the
 * destination in a navigation controller. onCreate inflates the layout, finds the NavHostFragment,
 * attaches listeners, and then adds the tabs and picks the first one from intent extras. The title
 * text, the back button and the close path share one exit. When the KeepUtils flag is set, the
 * exit clears it and opens home on a tab. Otherwise the exit finishes the activity and returns
 * RESULT_OK when a user is logged in.
 */
package com.calralia.auth.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calvania.calralia.R
import com.calralia.auth.databinding.ActivityAuthBinding
import com.calralia.common.io.utils.AuthNavigator
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.extensions.applyReverseTransition
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.getAuthLoginTab
import app.localization.getAuthRegisterTab
import navigation.HomeNavigator
import storage.AuthStorage
import com.calralia.util.utils.KeepUtils
import com.calvania.calralia.util.onTabSelected

@Suppress("TooManyFunctions")
class AuthActivity : InjectableAuthActivity() {

    val viewModel: AuthViewModel by viewModels()

    private lateinit var binding: ActivityAuthBinding
    private lateinit var navController: NavController

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var homeNavigator: HomeNavigator

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AuthActivity::class.java)
    }

    /**
     * Signs out of both Google and Facebook only when the launching intent's "Unauthenticated"
     * extra is true; a missing extra counts as false.
     */
    private fun logoutIfUnauthenticated() {
        if (intent.getBooleanExtra("Unauthenticated", false)) {
            signOutGoogle()
            signOutFacebook()
        }
    }

    /**
     * The caller gets RESULT_OK only while authStorage reports a login, and the default result
     * otherwise. When this activity is the task root, home is opened before finishing because no
     * activity lies beneath it.
     */
    private fun closeAuth() {
        if (authStorage.isLoggedIn) {
            setResult(RESULT_OK)
        }

        if (isTaskRoot) {
            homeNavigator.openHome(this)
        }

        finish()
        applyReverseTransition()
    }

    /**
     * Runs after setupListeners, so each select() here goes through the tab listener and
     * navigates. Later checks win: if shouldShowReferralBanner is true and auth_behaviour asks for
     * login, tab 0 ends up selected.
     */
    private fun selectInitialTab() {
        logoutIfUnauthenticated()
        binding.tabLayout.apply {
            addTab(newTab().setText(LocaleHolder.getAuthLoginTab()))
            addTab(newTab().setText(LocaleHolder.getAuthRegisterTab()))

            intent?.extras?.let { param ->
                if (param.getBoolean("shouldShowReferralBanner") == true) {
                    binding.tabLayout.getTabAt(1)?.select()
                }
            }
            // 7777 opens the login tab, 7778 the sign-up tab
            val authBehaviour = intent.extras?.getInt("auth_behaviour")
            // getInt yields 0 for a missing key when extras exist, and the whole expression is
            // null when there are no extras.
            if (authBehaviour == AuthNavigator.BEHAVIOR_OPEN_LOGIN) {
                binding.tabLayout.getTabAt(0)?.select()
            }
            if (authBehaviour == AuthNavigator.BEHAVIOR_OPEN_SIGNUP) {
                binding.tabLayout.getTabAt(1)?.select()
            }
        }
    }

    private fun setupListeners() {
        binding.titleText.setOnClickListener {
            handleBackAction()
        }

        // Position 0 opens login, and position 1 logs the sign-up view and then opens register; a
        // null tab or any other position does nothing.
        binding.tabLayout.onTabSelected { tab ->
            when (tab?.position) {
                0 -> navigateToDestination(R.id.action_to_login)
                1 -> {
                    trackSignupScreenViewed()
                    navigateToDestination(R.id.action_to_register)
                }
            }
        }
    }

    /**
     * Same exit as onBackPressed but without the loading check. If dLSimActivity is set, it is
     * reset and home opens on a tab instead of closing.
     */
    private fun handleBackAction() {
        if (KeepUtils.dLSimActivity) {
            KeepUtils.dLSimActivity = false
            homeNavigator.openHomeOnTab(this)
            return
        }

        closeAuth()
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    private fun signOutGoogle() {
        googleSignInClient.signOut()
    }

    /**
     * Pops up to and including the graph's start destination before navigating, so switching tabs
     * back and forth leaves only one auth screen on the back stack.
     */
    private fun navigateToDestination(destinationId: Int) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(navController.graph.startDestinationId, true)
            .build()

        navController.navigate(destinationId, null, navOptions)
    }

    /**
     * Sends the event through setUserProperty, not as a logged event.
     */
    private fun trackSignupScreenViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.signup_screen_viewed))
    }

    fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    fun showLoading() {
        binding.loadingView.showLoading()
    }

    override fun onBackPressed() {
        // Back does nothing while the loading spinner is visible.
        if (binding.loadingView.progressBarView?.visibility == View.VISIBLE) return

        if (KeepUtils.dLSimActivity) {
            KeepUtils.dLSimActivity = false
            homeNavigator.openHomeOnTab(this)
            return
        }

        closeAuth()

        if (!isFinishing) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fails with the error message if no fragment is found, and with a ClassCastException if
        // the fragment is not a NavHostFragment.
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?: error("Unable to get NavHostFragment")) as NavHostFragment
        navController = navHostFragment.navController
        // Listeners are attached before the tabs are added and selected, so the initial selection
        // also navigates.
        setupListeners()
        selectInitialTab()
    }
}
