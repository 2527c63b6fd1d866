/*
 * Shown once the account is gone: on view creation it hides the action bar, binds the button and
 * logs the user out locally. Logout signs out of Google or Facebook, matching the login type of
 * the stored session, and then, for every login type, clears the stored email and password and
 * asks ProfileViewModel to remove this device's id. The button's only job is returning to home
 * through startHomeAfterAccountDelete. The logout analytics event is sent only from the two social
 * sign-out paths.
 */
package com.calvania.calralia.ui.profile.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.ui.profile.ProfileViewModel
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.analytics.FirebaseEvent
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.hideActionBar
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.startHomeAfterAccountDelete
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAccountDeleteBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class AccountDeleteFragment : Hilt_AccountDeleteFragment() {

    @Inject
    lateinit var localizationManager: LocalizationManager
    private lateinit var dataBinding: FragmentAccountDeleteBinding
    private val viewModel by viewModels<ProfileViewModel>()

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var userData: UserObserver

    private fun setupLogout() {
        bindClick()
        // Sign out from the social provider the session was created with
        when (preferenceStorage.session?.loginType()) {
            LoginType.GOOGLE -> signOutGoogle()
            LoginType.FACEBOOK -> signOutFacebook()
            else -> {}
        }

        // Runs for every login type, including a missing session.
        userData.setEmailPass(null)
        // Passes the device id read from preference storage, so the backend can drop it for this
        // user.
        viewModel.removeDevice(preferenceStorage.getDeviceID())

    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
        sendLogoutEvent()
    }

    private fun signOutGoogle() {
        googleSignInClient.signOut()
        sendLogoutEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_delete,
            container,
            false
        )

        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideActionBar(this)

        setupLogout()
    }

    /**
     * Called only from the Google and Facebook branches, so sessions of any other login type log
     * no logout event. It builds a fresh FirebaseEvent and EventManager on each call, with an
     * empty Bundle as parameters.
     */
    fun sendLogoutEvent() {
        val firebaseEvent = FirebaseEvent()
        firebaseEvent.setUserID(null)
        val eventManager = EventManager()
        eventManager.sendEvent(EventCategory(EventName.logout, Bundle()))
    }

    private fun bindClick() {
        // The button only navigates, because logout work has already run in onViewCreated.
        dataBinding.button.setOnClickListener {
            startHomeAfterAccountDelete(fragment = this)
        }
    }
}
