/*
 * Shows the account deletion success screen and signs the user out as soon as the screen is
 * created. onCreate first wires the back handler. signOutUser then attaches the button listener
 * and signs out of Google, Facebook and analytics, and the texts are bound last. Back presses are
 * swallowed, so the button is the only way on, and it asks HomeNavigator to open home after
 * deletion.
 */
package com.calralia.deleteaccount.presentation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.calralia.mobilytics.event.navigation.ScreenName
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.extensions.applyEnterTransitionDefault
import app.localization.LocaleHolder
import app.localization.accountDeletionSuccessButton
import app.localization.accountDeletionSuccessDescription
import app.localization.accountDeletionSuccessNavigationTitle
import app.localization.getAccountDeletionSuccessTitle
import navigation.HomeNavigator
import com.calralia.analytics.FirebaseEvent
import com.calralia.deleteaccount.databinding.ActivityAccountDeleteBinding
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import featureflags.FeatureFlagChecker
import javax.inject.Inject
import analytics.Mobilytics

internal class AccountDeleteActivity : AccountDeleteActivityBase() {

    private lateinit var binding: ActivityAccountDeleteBinding

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var featureFlagUseCase: FeatureFlagChecker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var homeNavigator: HomeNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEnterTransitionDefault()
        binding = ActivityAccountDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackPressHandler()
        // This must run after binding is inflated, because signOutUser also attaches the button
        // click listener.
        signOutUser()
        bindTexts()
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.DELETE_ACCOUNT_COMPLETED)
    }

    private fun setupBackPressHandler() {
        val callback = BackPressCallback()
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun bindTexts() = binding.run {
        heading.text = LocaleHolder.accountDeletionSuccessNavigationTitle
        body.text = LocaleHolder.getAccountDeletionSuccessTitle()
        footer.text = LocaleHolder.accountDeletionSuccessDescription
        deleteButton.text = LocaleHolder.accountDeletionSuccessButton
    }

    private fun signOutUser() {
        setupClickListeners()
        signOutGoggle()
        signOutFacebook()
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    private fun signOutGoggle() {
        googleSignInClient.signOut()
        // logoutUser runs right after Google sign-out is requested, without waiting on the
        // returned task.
        logoutUser()
    }

    private fun setupClickListeners() = binding.run {
        deleteButton.setOnClickListener {
            homeNavigator.openHomeAfterAccountDeletion(this@AccountDeleteActivity)
        }
    }

    internal fun logoutUser() {
        // This clears the user id on a FirebaseEvent built from the feature flag checker.
        // Mobilytics is then reset and a logout user property is recorded.
        val event = FirebaseEvent(featureFlagUseCase)
        event.setUserId(null)
        mobilytics.reset()
        eventManager.setUserProperty(AnalyticsEvent(EventName.logout))
    }

    // Consumes back presses so the user stays on this screen
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Setting the callback enabled on every press means back is always consumed here, so
            // the activity never finishes through back.
            isEnabled = true
        }
    }
}
