/*
 * Shows the last step of account deletion. As soon as its view is created, it makes the Google
 * sign-in client and Facebook LoginManager calls, clears the session through the fragment-scoped
 * ProfileViewModel and sends a logout analytics event. It then fills in the localized texts. The
 * confirm button only hands off to startHomeAfterAccountDelete, so none of the sign-out steps wait
 * for a tap. Each resume records the completion screen event.
 */
package com.calralia.ui.profile.deleteaccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calralia.app.databinding.FragmentAccountDeleteBinding
import com.calralia.shared.model.UserObserver
import com.calralia.ui.profile.ProfileViewModel
import com.calralia.util.prefs.SessionPreferenceStorage
import com.calralia.util.startHomeAfterAccountDelete
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.hilt.android.AndroidEntryPoint
import events.AnalyticsEvent
import events.EventManager
import events.EventName
import javax.inject.Inject
import app.res.LayoutIds
import app.localization.Strings
import app.localization.deleteAccountNote
import app.localization.deleteAccountTitle
import preferences.PreferenceStorage
import screenevents.ScreenEvent
import toolbar.setupBackNavigation
import analytics.Mobilytics
import viewbinding.ViewBindingDelegate
import app.localization.Babel2
import app.localization.getDeleteAccountSubtitle
import app.localization.getDeleteAccountButton

@AndroidEntryPoint
class AccountDeleteFragment : Fragment(LayoutIds.fragmentAccountDelete) {

    @Inject
    lateinit var navigator: PreferenceStorage

    @Inject
    lateinit var sessionStorage: SessionPreferenceStorage

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var userObserver: UserObserver

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding by ViewBindingDelegate(FragmentAccountDeleteBinding::class.java, this)
    /**
     * viewModels() scopes ProfileViewModel to this fragment, so clearSession acts on the instance
     * owned by this screen.
     */
    private val vm by viewModels<ProfileViewModel>()

    private fun bindStaticText() {
        binding.run {
            textView.text = Strings.deleteAccountTitle
            textView1.text = Babel2.INSTANCE.getDeleteAccountSubtitle()
            textView2.text = Strings.deleteAccountNote
            button.text = Babel2.INSTANCE.getDeleteAccountButton()
        }
    }

    // The account is gone at this point, so every sign-in session is ended.
    private fun setupActions() {
        // Only the click listener is deferred; the two sign-out calls after it run right away,
        // during onViewCreated, not when the button is pressed.
        setupConfirmButton()
        signOutGoogle()
        signOutFacebook()
    }

    /**
     * Only the Google sign-out calls logout, so one setupActions pass clears the session and sends
     * the logout event once.
     */
    private fun signOutFacebook() {
        LoginManager.getInstance().r()
    }

    private fun signOutGoogle() {
        googleSignInClient.i()
        logout()
    }

    private fun setupConfirmButton() {
        binding.button.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // The clicked view is unused; the button only starts navigation because the sign-out steps
        // already ran when the view was created.
        startHomeAfterAccountDelete()
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, so returning to this screen logs the event again.
        mobilytics.track(ScreenEvent.DELETE_ACCOUNT_COMPLETED)
    }

    fun logout() {
        // The session is cleared first, then the logout is reported to EventManager; within this
        // code only signOutGoogle calls this method.
        vm.clearSession()
        eventManager.sendEvent(AnalyticsEvent(EventName.logout))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackNavigation()
        // This runs on each view creation, so recreating the view repeats the sign-out calls and
        // the logout event.
        setupActions()
        bindStaticText()
    }
}
