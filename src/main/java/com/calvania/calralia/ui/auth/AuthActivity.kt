/*
 * Hosts the sign-in and registration screens as two pages of a ViewPager2 with titled tabs, and
 * decides where the user goes when they leave. onCreate applies localization, inflates the layout,
 * registers the button and page listeners, then builds the pager. Building the pager first signs
 * out the stored session when the launching intent asks for it, then picks the starting tab from
 * the intent extras. Back presses and the back button share one exit path, which either opens the
 * home screen or finishes with a result.
 */
package com.calvania.calralia.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.tabs.TabLayoutMediator
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.HomeActivity
import com.calvania.calralia.R
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.util.exitAnimationDown
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.startHome
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.KeepUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAuthBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class AuthActivity : BaseActivity() {

    companion object {

        /**
         * Carries no extras, so the activity opens on the first tab and skips sign-out.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java)
        }
    }

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private var appCompatDelegate: AppCompatDelegate? = null

    private lateinit var binding: ActivityAuthBinding

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Wraps the superclass delegate once and caches it, so every later call returns the same
     * wrapped instance.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (appCompatDelegate == null) {
            appCompatDelegate = p_2(super.getDelegate())
        }
        return appCompatDelegate!!
    }

    override fun showLoading() {
        binding.loadingView.show()
    }

    override fun hideLoading() {
        binding.loadingView.hide()
    }

    val viewModel: AuthViewModel by viewModels()

    override fun onBackPressed() {
        val progress = binding.loadingView.progressBarView
        // Back presses are ignored while the progress bar is showing, so a running request cannot
        // be abandoned this way.
        if (progress != null && progress.visibility == View.VISIBLE) return
        // When the flag is set, it is cleared and home is started, but this activity is not
        // finished.
        if (KeepUtils.dLSimActivity) {
            KeepUtils.dLSimActivity = false
            startActivity(HomeActivity.createHomeIntent(this))
        } else {
            finishAuth()
        }
    }

    /**
     * Provider sign-out runs only for Google and Facebook sessions; any other login type, or no
     * session, still clears isLoggedIn.
     */
    private fun signOutSession(shouldSignOut: Boolean) {
        if (shouldSignOut) {
            val type = preferenceStorage.session?.loginType()
            when (type) {
                LoginType.GOOGLE -> signOutGoogle()
                LoginType.FACEBOOK -> signOutFacebook()
                else -> {}
            }
            preferenceStorage.isLoggedIn = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so that it precedes layout inflation.
        CalraLiaApp.applyLocalization(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        // Null only when the intent has no extras; a missing key reads as false.
        val shouldShowReferralBanner = intent?.extras?.getBoolean("shouldShowReferralBanner")
        // Listeners are registered before the adapter and the tab jumps below, so those jumps also
        // reach onPageSelected.
        setupListeners()
        setupViewPager(shouldShowReferralBanner)
    }

    private fun finishAuth() {
        // Without a login, no result is set here.
        if (preferenceStorage.isLoggedIn) setResult(Activity.RESULT_OK)
        // As the task root, closing would leave an empty task, so home is started first.
        if (isTaskRoot) startHome()
        finish()
        exitAnimationDown()
    }

    private fun setupViewPager(shouldShowReferralBanner: Boolean?) {

        signOutSession(intent.getBooleanExtra("Unauthenticated", false))

        val titles = arrayOf(
            localizationManager.translate("scenes.auth.login-tab"),
            localizationManager.translate("scenes.auth.register-tab")
        )

        binding.viewPager.adapter = AuthPagerAdapter(
            supportFragmentManager,
            lifecycle,
            titles
        )
        // The mediator indexes titles by tab position, so the adapter must not expose more than
        // these two pages.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
        if (shouldShowReferralBanner == true) {
            binding.viewPager.setCurrentItem(1)
        }
        // 7777 opens the login tab, 7778 the register tab
        val extras = intent.extras
        // getInt returns 0 for a missing key, which matches neither branch. This check runs after
        // the referral one and overrides it: with the banner flag true and 7777, the pager ends on
        // page 0.
        if (extras != null) {
            val authBehaviour = extras.getInt("auth_behaviour")
            if (authBehaviour == 7777) {
                binding.viewPager.setCurrentItem(0)
            } else if (authBehaviour == 7778) {
                binding.viewPager.setCurrentItem(1)
            }
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            if (KeepUtils.dLSimActivity) {
                KeepUtils.dLSimActivity = false
                startActivity(HomeActivity.createHomeIntent(this))
            } else finishAuth()
        }

        binding.viewPager.apply {
            // Keeps both pages alive off-screen, so form input survives switching tabs.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Runs on every scroll state change, so the keyboard closes and focus clears as
                // soon as a swipe starts.
                override fun onPageScrollStateChanged(state: Int) {
                    hideKeyboard()
                    currentFocus?.clearFocus()
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    hideKeyboard()
                    // Page 1 is the register tab, so each selection of it sends one signup-viewed
                    // event.
                    if (position == 1)
                        trackSignupViewed()
                }
            })
        }
    }

    private fun trackSignupViewed() {
        EventManager().sendEvent(
            EventCategory(EventName.signup_screen_viewed, Bundle())
        )
    }

    private fun signOutGoogle() {
        googleSignInClient.signOut()
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }
}
