/*
 * Shows the sign-in and sign-up screens behind a two-tab header, where picking a tab drives a
 * NavController inside navHostFragment. onCreate resolves that controller, registers the handlers,
 * then adds the tabs and picks the first one from intent extras. Leaving goes through closeScreen,
 * unless the KeepUtils.dLSimActivity flag sends the user to HomeActivity instead. The progress bar
 * toggled by showLoading and hideLoading also blocks back presses.
 */
package com.calralia.ui.auth

import activityutil.ActivityUtils
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import storage.AuthStorage
import com.calralia.HomeActivity
import com.calralia.app.R
import com.calralia.app.databinding.ActivityAuthBinding
import com.calralia.util.prefs.SessionPreferenceStorage
import com.calralia.util.startHome
import com.calralia.util.utils.KeepUtils
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import preferences.PreferenceStorage
import strings.KycStringKeys
import strings.Strings
import tabs.TextChangeBinder

@AndroidEntryPoint
class AuthActivity : BaseActivity() {
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var sessionPreferenceStorage: SessionPreferenceStorage
    @Inject
    lateinit var authStorage: AuthStorage
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient
    @Inject
    lateinit var eventManager: EventManager

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java)
        }
    }

    val viewModel: AuthFlowViewModel by viewModels()
    private lateinit var navController: NavController
    private lateinit var binding: ActivityAuthBinding

    /**
     * The extra defaults to false, so signOutGoogle and logOutFacebook run only when a caller
     * passes Unauthenticated=true.
     */
    private fun checkUnauthenticated() {
        if (intent.getBooleanExtra("Unauthenticated", false)) {
            signOutGoogle()
            logOutFacebook()
        }
    }

    /**
     * The result stays at the activity default unless AuthStorage reports a login, so callers can
     * tell a login from a dismissal. When this activity is alone in its task, home is started
     * first so finishing does not leave the task empty.
     */
    private fun closeScreen() {
        if (authStorage.isLoggedIn) {
            setResult(Activity.RESULT_OK)
        }
        if (isTaskRoot) {
            startHome()
        }
        finish()
        ActivityUtils.applyCloseTransition(this)
    }

    private fun setupTabs() {
        checkUnauthenticated()
        with(binding.pagerHeader) {
            addTab(newTab().apply {
                text = Strings.signInTabTitle(KycStringKeys)
            })
            addTab(newTab().apply {
                text = Strings.signUpTabTitle(KycStringKeys)
            })
            // The null checks make the !! safe; a true shouldShowReferralBanner preselects the
            // sign-up tab at index 1.
            if (null != intent && null != intent.extras && intent.extras!!.getBoolean("shouldShowReferralBanner")) {
                getTabAt(1)?.select()
            }
        }
        // 7777 opens on the first tab, 7778 on the second one
        if (intent.extras?.getInt("auth_behaviour") == 7777) {
            // These checks run after the referral check, so an auth_behaviour of 7777 overrides
            // that preselection; getTabAt returns null for a missing index and ?. skips it.
            binding.pagerHeader.getTabAt(0)?.select()
        } else if (intent.extras?.getInt("auth_behaviour") == 7778) {
            binding.pagerHeader.getTabAt(1)?.select()
        }
    }

    private fun setupListeners() {
        // Works like onBackPressed without the loading check: with the flag set, the flag is
        // cleared and HomeActivity starts while this screen stays open.
        binding.titleText.setOnClickListener {
            if (KeepUtils.dLSimActivity) {
                KeepUtils.dLSimActivity = false
                startActivity(HomeActivity.newIntent(this))
            } else {
                closeScreen()
            }
        }
        // Position 0 shows sign-in; position 1 sends signup_screen_viewed on every selection, then
        // shows sign-up; null or other positions do nothing.
        TextChangeBinder.onTabSelected(binding.pagerHeader) { it ->
            when (it?.position) {
                0 -> {
                    navigateTo(R.id.signInFragment)
                }
                1 -> {
                    trackSignupScreenViewed()
                    navigateTo(R.id.signupBaseFragment)
                }
            }
        }
    }

    private fun signOutGoogle() {
        googleSignInClient.i()
    }

    private fun logOutFacebook() {
        LoginManager.getInstance().r()
    }

    override fun onBackPressed() {
        if (binding.loadingIndicator.progressBarView?.isVisible == true) {
            return
        }
        if (KeepUtils.dLSimActivity) {
            KeepUtils.dLSimActivity = false
            startActivity(HomeActivity.newIntent(this))
        } else {
            closeScreen()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The controller must be resolved before setupListeners and setupTabs, since navigateTo
        // reads the lateinit navController; a missing navHostFragment throws
        // IllegalStateException.
        navController =
            ((supportFragmentManager.findFragmentById(R.id.navHostFragment)
                ?: throw IllegalStateException("Unable to get NavHostFragment")) as NavHostFragment).navController
        setupListeners()
        setupTabs()
    }

    private fun navigateTo(destinationId: Int) {
        // With inclusive true, setPopUpTo removes entries up to and including the node given by
        // graph.i0() before the new destination is pushed.
        navController.navigate(
            destinationId,
            null,
            NavOptions.Builder()
                .setPopUpTo(
                    navController.graph.i0(),
                    true
                )
                .build()
        )
    }

    private fun trackSignupScreenViewed() {
        eventManager.sendEvent(
            AnalyticsEvent(EventName.signup_screen_viewed)
        )
    }

    fun hideLoading() {
        binding.loadingIndicator.hide()
    }

    fun showLoading() {
        binding.loadingIndicator.show()
    }
}
