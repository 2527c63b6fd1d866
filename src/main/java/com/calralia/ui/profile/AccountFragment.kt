/*
 * Shows and edits the signed-in user's account: first and last name, email, password section,
 * newsletter checkbox and account deletion. onViewCreated sets the localized labels and
 * validation, starts observers on both view models and on the UserObserver's LiveData, hosts a
 * Compose view driven by AccountDataViewModel, then acts on launch extras. Each profile Success
 * rebinds the fields and wires the save button to that user. Saving validates the first name and
 * sends the update through userData, whose resource states drive the host's loading overlay and a
 * refresh. Static flags on ChangePasswordFragment and ChangeEmailFragment carry those screens'
 * outcomes back; they are read and reset in onResume, bindUser and onActivityResult.
 */
package com.calralia.ui.profile

import accountdata.AccountDataState
import accountdata.AccountDataViewModel
import accountscreen.AccountContent
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.EventName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.calralia.app.databinding.FragmentAccountBinding
import com.calralia.designsystem.inputviews.FieldValidator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.designsystem.inputviews.rules.ValidationRule
import com.calralia.model.User
import com.calralia.network.model.input.UserNameUpdate
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.shared.model.UserObserver
import com.calralia.ui.auth.ChildActivity
import com.calralia.util.prefs.SessionPreferenceStorage
import com.calralia.util.startChangePassword
import com.calralia.util.startDeleteAccountReason
import delegates.ViewBindingDelegate
import designresources.ColorResources
import designresources.ImageResources
import events.AccountEvent
import extensions.changeStatusBarColor
import extensions.hideKeyboard
import extensions.setToolbarText
import extensions.showFailure
import extensions.showMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.res.LayoutIds
import lifecycle.launchWhenStarted
import app.localization.Strings
import app.localization.getAccountInfoTitle
import app.localization.getDeleteAccountTitle
import app.localization.getEmailChangeVerificationMessage
import app.localization.getEmailLabel
import app.localization.getFirstNameAcceptedCharsErrorMessage
import app.localization.getFirstNameLabel
import app.localization.getFirstNameMaxLengthErrorMessage
import app.localization.getLastNameLabel
import app.localization.getPasswordChangedMessage
import app.localization.getPasswordLabel
import app.localization.getPasswordSetMessage
import app.localization.getPasswordTitle
import app.localization.getProfileUpdateSuccess
import app.localization.getSave
import app.localization.getSetPasswordLabel
import app.localization.getSignUpForNewsletterText
import analytics.Mobilytics
import observers.ResourceObserver
import profiledata.ProfileViewModel
import preferences.PreferenceStorage
import text.asString
import app.theme.TrekTheme
import com.calralia.mobilytics.event.navigation.ScreenName
import app.localization.LocaleHolder
import app.localization.changeEmailTitle
import app.localization.getChangePasswordTitle

class AccountFragment : Hilt_AccountFragment(LayoutIds.fragment_account) {

    @Inject
    lateinit var accountRepository: PreferenceStorage

    private val profileViewModel: ProfileViewModel by viewModels()

    private val accountDataViewModel: AccountDataViewModel by viewModels()

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var sessionStorage: SessionPreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding by ViewBindingDelegate(FragmentAccountBinding::class.java, this)

    /**
     * Only the first matching branch runs, so if both extras are set only change password opens,
     * and the email extra stays on the intent for a later call. Each extra is removed after
     * launching so a later onViewCreated with the same activity intent does not open the screen
     * again.
     */
    private fun handleIntentExtras() {
        when {
            requireActivity().intent.getBooleanExtra("extra_shouldOpenChangePassword", false) -> {
                startChangePassword()
                requireActivity().intent.removeExtra("extra_shouldOpenChangePassword")
            }

            requireActivity().intent.getBooleanExtra("extra_shouldOpenChangeEmail", false) -> {
                openChangeEmail()
                requireActivity().intent.removeExtra("extra_shouldOpenChangeEmail")
            }
        }
    }

    /**
     * Runs from onViewCreated once the binding exists. saveProfileChanges later checks
     * binding.firstName against these rules through FieldValidator.validate.
     */
    private fun setupInputFields() {
        // The first name gets two MinLengthRule entries, each with its own error message. The last
        // name has no rules.
        binding.firstName.setValidation(
            listOf<ValidationRule>(
                MinLengthRule(
                    Strings.getFirstNameMaxLengthErrorMessage()
                ),
                MinLengthRule(
                    Strings.getFirstNameAcceptedCharsErrorMessage(),
                    2
                )
            ),
            InputType.FIRST_NAME
        )
        // With null rules the last name is never validated, and saveProfileChanges validates only
        // the first name.
        binding.lastName.setValidation(null, InputType.LAST_NAME)
        // Neither clickable nor editable: taps on the field itself do nothing. Changes go through the
        // separate edit controls.
        binding.btnOldPW.isClickable = false
        binding.btnOldPW.isEditable = false
        binding.email.isClickable = false
        binding.email.isEditable = false
        // The edit icon marks the email as changeable, but editing goes through txtChangeEmail,
        // whose click listener is set in onViewCreated.
        binding.email.setEndIconDrawable(ImageResources.editIcon)
    }

    /**
     * These texts are set once per view; bindUser and bindPasswordSection later overwrite the
     * btnOldPW hint and the editPass label depending on canSetPassword.
     */
    private fun bindHints() {
        with(binding) {
            firstName.setHint(Strings.getFirstNameLabel())
            lastName.setHint(Strings.getLastNameLabel())
            email.setHint(Strings.getEmailLabel())
            txtChangeEmail.text = LocaleHolder.changeEmailTitle()
            btnOldPW.setHint(Strings.getPasswordLabel())
            checkBox.text = Strings.getSignUpForNewsletterText()
            stickyButton.text = Strings.getSave()
        }
    }

    // region Mobilytics
    private fun trackAction(action: AccountEvent.Action) {
        // Every click handler and trackNameChanges report through here, wrapping the action in an
        // AccountEvent payload.
        mobilytics.track(AccountEvent(AccountEvent.Payload(action)))
    }
    // endregion

    // region Account data flows
    private fun startFlowObservers() {
        // Account data updates
        launchWhenStarted {
            // Loading toggles the host's overlay through a cast to ChildActivity, so the fragment
            // must be hosted by a ChildActivity or the cast throws. collectLatest cancels handling
            // of an older state when a newer one arrives.
            accountDataViewModel.state
                .collectLatest {
                    when (it) {
                        is AccountDataState.Message -> {
                            showMessage(it.message)
                        }
                        is AccountDataState.Failure -> {
                            showFailure(it.message)
                        }
                        is AccountDataState.Loading -> {
                            if (it.isLoading) {
                                (requireActivity() as ChildActivity).showLoading()
                            } else {
                                (requireActivity() as ChildActivity).hideLoading()
                            }
                        }
                    }
                }
        }

        // Profile basic info updates
        launchWhenStarted {
            // A Success rebinds every field from the server user, overwriting anything typed but
            // not yet saved. Idle leaves the screen unchanged.
            profileViewModel.state.collectLatest {
                when (it) {
                    is ProfileViewModel.ProfileUpdate.Success -> bindUser(it.user)
                    is ProfileViewModel.ProfileUpdate.Error -> showFailure(it.messageRes.asString())
                    ProfileViewModel.ProfileUpdate.Idle -> Unit
                }
            }
        }
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and
        // restarts with the next onViewCreated.
        userData.userAccountData.observe(
            viewLifecycleOwner,
            ResourceObserver { resource ->
                onAccountResource(resource)
            }
        )
    }
    // endregion

    private fun onAccountResource(resource: Resource) {
        when (resource.status) {
            Status.SUCCESS -> {
                showMessage(Strings.getProfileUpdateSuccess())
                // Reload the profile data
                profileViewModel.refresh(true)
                (requireActivity() as ChildActivity).hideLoading()
            }
            Status.LOADING -> {
                (requireActivity() as ChildActivity).showLoading()
            }
            Status.ERROR -> {
                (requireActivity() as ChildActivity).hideLoading()
                showFailure(resource.message)
            }
            Status.REDIRECT -> {
                // Nothing to do on redirect
            }
        }
    }

    /**
     * The result comes back in onActivityResult, which ignores request code 0 and refreshes
     * regardless. The keyboard is hidden after launching.
     */
    private fun openChangeEmail() {
        startActivityForResult(
            Intent(requireContext(), ChangeEmailFragment::class.java),
            0
        )
        activity?.hideKeyboard()
    }

    /**
     * The unused view parameter gives the method the View.OnClickListener shape used by the method
     * reference in onViewCreated. Tracking is sent before navigation starts.
     */
    private fun onChangeEmailClick(view: View) {
        trackAction(AccountEvent.Action.CHANGE_EMAIL)
        openChangeEmail()
    }

    private fun onChangePasswordClick(view: View) {
        trackAction(AccountEvent.Action.CHANGE_PASSWORD)
        startChangePassword()
    }

    private fun onDeleteAccountClick(view: View) {
        trackAction(AccountEvent.Action.DELETE_ACCOUNT)
        startDeleteAccountReason()
    }

    /**
     * If first-name validation fails, nothing is tracked or sent. Name changes are compared with
     * the user captured by the last bindUser before the update goes out, and canSetPassword is
     * passed along with the new names.
     */
    private fun saveProfileChanges(user: User) {
        if (FieldValidator.validate(binding.firstName)) {
            trackNameChanges(user)
            userData.getAccountUpdateData(
                UserNameUpdate(
                    binding.firstName.text,
                    binding.lastName.text,
                    binding.checkBox.isChecked
                ),
                user.canSetPassword
            )

            // The sign-up property is set only when the box is checked and the user was not
            // already subscribed. Example: isNewsletter null and box checked sends it;
            // isNewsletter true sends nothing.
            if (binding.checkBox.isChecked && user.isNewsletter != true) {
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        EventName.newsletter_sign_up,
                        mapOf("email" to user.email)
                    )
                )
            }
        }
    }

    /**
     * Runs on every profile Success. Each call replaces the save handler with one that captures
     * this user, so saving always compares against the most recently bound data.
     */
    private fun bindUser(user: User) {
        // With no last name (null or ""), the full `name` goes into the first-name field;
        // otherwise `firstName` does.
        if (user.lastName.isNullOrEmpty()) {
            binding.firstName.setText(user.name)
        } else {
            binding.firstName.setText(user.firstName)
        }
        // A null last name leaves the last-name field as it was rather than clearing it.
        user.lastName?.let {
            binding.lastName.setText(it)
        }
        binding.email.setText(user.email)
        binding.checkBox.isChecked = user.isNewsletter ?: false
        binding.stickyButton.setOnButtonClicked {
            saveProfileChanges(user)
        }
        // canSetPassword true shows the set-password label and refreshes the field. Otherwise it
        // shows a masked placeholder with an edit icon and the change-password label.
        if (user.canSetPassword) {
            binding.editPass.text = Strings.getSetPasswordLabel()
            binding.editPass.parent.requestLayout()
            binding.btnOldPW.refreshState()
        } else {
            binding.editPass.parent.requestLayout()
            binding.btnOldPW.setHint(Strings.getPasswordLabel())
            binding.btnOldPW.setText("******")
            binding.btnOldPW.setEndIconDrawable(ImageResources.editIcon)
            binding.editPass.text = LocaleHolder.getChangePasswordTitle()
        }
        // onResume checks and clears this same flag before calling refresh(), so this branch fires
        // only if the flag is still "social" or "regular" when a Success arrives. Resetting it to
        // "" makes each message appear once.
        when (ChangePasswordFragment.isChange) {
            "social" -> {
                bindPasswordSection(user)
                showMessage(Strings.getPasswordSetMessage())
                ChangePasswordFragment.isChange = ""
            }
            "regular" -> {
                showMessage(Strings.getPasswordChangedMessage())
                bindPasswordSection(user)
                ChangePasswordFragment.isChange = ""
            }
        }
    }

    /**
     * Rebinds the email and the password section with the same two canSetPassword branches as
     * bindUser. It is called only after a password change reported through
     * ChangePasswordFragment.isChange.
     */
    private fun bindPasswordSection(user: User) {
        user.lastName?.let {
            binding.firstName.setText(it)
        }
        val userEmail = user.email
        binding.email.setText(userEmail)
        if (user.canSetPassword) {
            binding.editPass.text = Strings.getSetPasswordLabel()
            binding.btnOldPW.setHint(Strings.getPasswordLabel())
            binding.btnOldPW.refreshState()
        } else {
            binding.editPass.text = LocaleHolder.getChangePasswordTitle()
            binding.btnOldPW.setHint(Strings.getPasswordLabel())
            binding.btnOldPW.setText("******")
            binding.btnOldPW.setEndIconDrawable(ImageResources.editIcon)
        }
    }

    /**
     * Any result, whatever its code, triggers refresh(true). isChangeEmail is cleared right after
     * it is read, so the verification message shows once per change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ChangeEmailFragment.isChangeEmail) {
            ChangeEmailFragment.isChangeEmail = false
            showMessage(Strings.getEmailChangeVerificationMessage())
        }
        profileViewModel.refresh(true)
    }

    /**
     * Runs on each return to the screen: it reports a pending password outcome, calls refresh()
     * without the argument used elsewhere, logs the screen view and recolors the status bar.
     */
    override fun onResume() {
        super.onResume()
        when (ChangePasswordFragment.isChange) {
            "social" -> {
                showMessage(Strings.getPasswordSetMessage())
                ChangePasswordFragment.isChange = ""
            }
            "regular" -> {
                showMessage(Strings.getPasswordChangedMessage())
                ChangePasswordFragment.isChange = ""
            }
        }
        profileViewModel.refresh()
        mobilytics.trackScreen(ScreenName.ACCOUNT_INFO)
        changeStatusBarColor(ColorResources.primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarText(Strings.getAccountInfoTitle())
        // Setup common views
        bindHints()
        setupInputFields()
        // Observers start before the Compose content and before handleIntentExtras, so states
        // emitted during setup are already being collected.
        startFlowObservers()

        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.b_2
        )
        binding.composeView.setContent {
            TrekTheme {
                AccountContent(accountDataViewModel)
            }
        }
        binding.txtChangeEmail.setOnClickListener(::onChangeEmailClick)
        binding.txtEmailTitle.text = LocaleHolder.changeEmailTitle()
        binding.txtPasswordTitle.text = Strings.getPasswordTitle()
        binding.btnDelete.text = Strings.getDeleteAccountTitle()
        binding.editPass.setOnClickListener(::onChangePasswordClick)
        binding.btnDelete.setOnClickListener(::onDeleteAccountClick)
        handleIntentExtras()
    }

    /**
     * Each name is compared with the bound user's value, and an event is sent for each one that
     * differs. Example: firstName "Ana" and field text "Anna" sends CHANGE_FIRST_NAME only.
     */
    private fun trackNameChanges(user: User) {
        if (user.firstName != binding.firstName.text) {
            trackAction(AccountEvent.Action.CHANGE_FIRST_NAME)
        }

        if (user.lastName != binding.lastName.text) {
            trackAction(AccountEvent.Action.CHANGE_LAST_NAME)
        }
    }
}
