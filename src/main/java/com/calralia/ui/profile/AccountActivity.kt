package com.calralia.ui.profile

import com.calralia.mobilytics.event.useraccount.MyAccountEvent as AccountEvent
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.calralia.app.databinding.ActivityAccountBinding
import com.calralia.deleteaccount.presentation.AccountDeleteReasonActivity
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.designsystem.inputviews.rules.ValidationRule
import com.calralia.editprofile.changeemail.ChangeEmailActivity
import com.calralia.editprofile.changeemail.ChangeEmailVerifyPinActivity
import com.calralia.editprofile.changepassword.ChangePasswordActivity
import com.calralia.sdk.model.User
import com.calralia.sdk.model.UserNameUpdate
import dagger.hilt.android.AndroidEntryPoint
import mapper.ErrorMapper
import app.extensions.*
import app.extensions.applyEnterTransition
import app.extensions.applyEnterTransition as applyForwardTransition
import app.extensions.applyEnterTransition as applyOpenTransition
import app.home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.localization.*
import analytics.Mobilytics
import app.presentation.sar.SarRequestComponent
import app.resources.ColorIds
import app.resources.DrawableIds
import app.sar.SarState
import app.sar.SarViewModel
import com.calralia.mobilytics.event.navigation.ScreenName
import app.theme.TrekTheme
import app.util.FeatureFlags
import app.util.collectWhenCreated
import app.util.collectWhenResumed
import app.localization.LocaleHolder
import app.localization.getFirstNameRequiredError

/**
 * Screen for viewing and editing the signed-in user's account: name and newsletter fields, a
 * read-only email with a two-step change flow, password create or edit, and account deletion. The
 * user shown comes from accountViewModel; each time it loads, the fields are filled and the save
 * button is rebound to that user.
 */
@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {
    /**
     * Supplies the user through its events flow; refresh is called on every resume and after email
     * or name changes.
     */
    private val accountViewModel: HomeViewModel by viewModels()
    /**
     * Performs name and newsletter updates through sharedState and answers whether the session is
     * an SSO login.
     */
    private val profileViewModel: ProfileViewModel2 by viewModels()
    /**
     * Shared by the embedded SarRequestComponent and observeFlows, so the Compose view and the
     * loading overlay react to the same request.
     */
    private val deleteAccountViewModel: SarViewModel by viewModels()

    /**
     * Used only to set the newsletter sign-up user property in onSaveClicked.
     */
    @Inject
    lateinit var eventManager: EventTracker

    /**
     * Used for the screen view in onResume and for every action event sent through trackEvent.
     */
    @Inject
    lateinit var mobilytics: Mobilytics

    private lateinit var binding: ActivityAccountBinding
    /**
     * First step of the email change, a PIN check. Registered in onCreate so the launcher exists
     * before the activity is started.
     */
    private lateinit var changeEmailVerifyPinLauncher: ActivityResultLauncher<Intent>
    /**
     * Second step of the email change, started only after the PIN step returns RESULT_OK.
     */
    private lateinit var changeEmailLauncher: ActivityResultLauncher<Intent>
    /**
     * Set from the launch intent and cleared in populateUser. openChangeEmail passes the email
     * field's text, which is empty until the user has loaded.
     */
    private var pendingChangeEmail = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both launchers are registered first because registerForActivityResult must be called
        // before the activity reaches STARTED.
        registerChangeEmailVerifyLauncher()
        registerChangeEmailLauncher()
        applyEnterTransition()
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerText.text = LocaleHolder.accountInformationNavigationTitle
        setupHints()
        setupTextFields()
        observeFlows()
        // Disposes the composition when the view tree's lifecycle is destroyed, so it ends with
        // this activity's views.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            TrekTheme {
                SarRequestComponent(
                    viewModel = deleteAccountViewModel,
                )
            }
        }
        binding.firstLabel.setOnClickListener { onChangeEmailClick(it) }
        binding.secondLabel.text = LocaleHolder.deleteAccountTitle
        binding.thirdLabel.text = LocaleHolder.getAccountInformationDeleteAccountSubtitle()
        binding.button.text = LocaleHolder.getAccountInformationDeleteAccountButton()
        binding.footerText.setOnClickListener {
            onChangePasswordClick(it)
        }
        binding.button.setOnClickListener { onDeleteAccountClick(it) }

        // Runs after the click listeners are set, but before any user data has arrived.
        handleIntentExtras()

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackNavigationClick(it)
        }

        setupBackPressHandler()
        observeSocialVisibility()
    }

    override fun onResume() {
        super.onResume()

        // isChange is a shared static string that ChangePasswordActivity leaves behind. It is
        // reset to an empty string once read, so the message shows only once. populateUser checks
        // the same value, and whichever runs first consumes it.
        if (ChangePasswordActivity.isChange == "social") {
            showErrorAlert(LocaleHolder.passwordCreatedMessage())
            ChangePasswordActivity.isChange = ""
        } else if (ChangePasswordActivity.isChange == "regular") {
            showErrorAlert(LocaleHolder.passwordUpdatedMessage())
            ChangePasswordActivity.isChange = ""
        }
        // Refreshes on every resume, so data edited on other screens shows on return.
        accountViewModel.refresh()
        mobilytics.trackScreen(ScreenName.ACCOUNT_INFO)
        setStatusBarColorRes(ColorIds.color_btn_strong)
    }

    private fun onBackNavigationClick(view: View) {
        // The return transition is applied after finish so it animates leaving this screen.
        finish()
        applyReturnTransition()
    }

    private fun registerChangeEmailVerifyLauncher() {
        changeEmailVerifyPinLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onChangeEmailVerifyResult(result)
        }
    }

    /**
     * On RESULT_OK the flow moves on to ChangeEmailActivity. Otherwise, an "error" string extra is
     * shown if there is one, and a cancel without data shows nothing.
     */
    private fun onChangeEmailVerifyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            launchChangeEmail()
        } else {
            result.data?.getStringExtra("error")?.let {
                showSuccessAlert(it)
            }
        }
    }

    private fun onChangeEmailResult(result: ActivityResult) {
        // The result code is ignored here. The global FeatureFlags.emailChanged flag decides
        // whether the message is shown, and it is reset so the message appears only once. The user
        // is force-refreshed either way.
        if (FeatureFlags.emailChanged) {
            FeatureFlags.emailChanged = false
            showErrorAlert(LocaleHolder.getEmailChangeMessage())
        }
        accountViewModel.refresh(forceRefresh = true)
    }

    private fun observeFlows() {
        // collectLatest cancels the handling of a state when a newer one arrives. These first two
        // collectors only run while the screen is resumed.
        collectWhenResumed {
            deleteAccountViewModel.events.collectLatest { state ->
                when (state) {
                    is SarState.Loading -> {
                        // One Loading state carries both directions, so its boolean picks showing
                        // or hiding the overlay.
                        if (state.loading) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }

                    is SarState.FailedRequestSar -> {
                        showSuccessAlert(state.message)
                    }

                    is SarState.ShowSuccessfullyRequestedSar -> {
                        showErrorAlert(state.message)
                    }
                }
            }
        }
        collectWhenResumed {
            accountViewModel.events.collectLatest { state ->
                when (state) {
                    // Loading and Empty change nothing, so the fields keep their last values.
                    HomeViewModel.UiState.Loading -> Unit
                    HomeViewModel.UiState.Empty -> Unit
                    is HomeViewModel.UiState.Success -> populateUser(state.user)
                    is HomeViewModel.UiState.Fail ->
                        showSuccessAlert(
                            ErrorMapper.errorMessage(state.failure)
                        )
                }
            }
        }
        // Unlike the two collectors above, this one is tied to the created state.
        collectWhenCreated {
            profileViewModel.sharedState.collect { state ->
                when (state) {
                    is ProfileViewModel2.UpdateState.UpdateStateError -> {
                        hideLoading()
                        showSuccessAlert(state.message)
                    }

                    ProfileViewModel2.UpdateState.UpdateStateLoading -> showLoading()

                    is ProfileViewModel2.UpdateState.UpdateStateSuccess -> {
                        showErrorAlert(state.message)
                        // A success forces a refresh that skips the cache, so the new name comes
                        // back through populateUser. The overlay is hidden only after that call.
                        accountViewModel.refresh(forceRefresh = true, skipCache = true)
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun handleIntentExtras() {
        // If both extras are true, only the password screen opens. Its extra is removed so that
        // handling the same intent again does not reopen it.
        if (intent.getBooleanExtra("extra_shouldOpenChangePassword", false)) {
            openChangePassword()
            intent.removeExtra("extra_shouldOpenChangePassword")
        } else if (intent.getBooleanExtra("extra_shouldOpenChangeEmail", false)) {
            // The email flow starts once the user has loaded and the email field is filled.
            pendingChangeEmail = true
        }
    }

    private fun observeSocialVisibility() {
        // isSsoLoggedIn is a suspending call, so the views stay as inflated until it returns. SSO
        // users then lose the email edit label, the password field and the password action.
        lifecycleScope.launch {
            val isSsoLoggedIn = profileViewModel.isSsoLoggedIn()
            binding.firstLabel.visibility = if (!isSsoLoggedIn) View.VISIBLE else View.GONE
            binding.fourthTextfield.visibility = if (!isSsoLoggedIn) View.VISIBLE else View.GONE
            binding.footerText.visibility = if (!isSsoLoggedIn) View.VISIBLE else View.GONE
        }
    }

    private fun setupBackPressHandler() {
        val callback =
            object : OnBackPressedCallback(true) {
                // Back is swallowed while the progress bar is visible. Otherwise the callback
                // disables itself and dispatches again, so the default back handling finishes the
                // activity.
                override fun handleOnBackPressed() {
                    // Back navigation is held back while the progress bar is showing.
                    val progressBarView = binding.loading.progressBarView
                    // If the loading layout has no progress bar view, back presses are neither
                    // swallowed nor passed on.
                    if (progressBarView != null) {
                        if (progressBarView.visibility == View.VISIBLE) {
                            isEnabled = true
                        } else {
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                            applyReturnTransition()
                        }
                    }
                }
            }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun setupTextFields() {
        // The first-name field gets two length rules, each with its own message. The second is
        // given a length of 2, so a one-letter name fails it. The last-name field gets no rules.
        binding.thirdTextfield.configure(
            listOf<ValidationRule>(
                MinLengthRule(LocaleHolder.getFirstNameRequiredError()),
                MinLengthRule(LocaleHolder.firstNameMinimumLengthError, 2)
            ),
            InputType.FIRST_NAME
        )
        binding.secondTextfield.configure(null, InputType.LAST_NAME)
        binding.fourthTextfield.apply {
            isClickable = false
            setEditable(false)
        }
        // Email is shown locked and not editable here. It can only change through the launcher
        // flow.
        binding.firstTextfield.apply {
            isClickable = false
            setEditable(false)
            setEndIconDrawable(DrawableIds.ic_lock)
        }
    }

    /**
     * Runs for each Success state, so it must tolerate repeated calls with a newer user.
     */
    private fun populateUser(fetchedUser: User) {
        binding.apply {
            // Falls back to the user's name when firstName is null or empty.
            if (!fetchedUser.firstName.isNullOrEmpty()) {
                thirdTextfield.setText(fetchedUser.firstName)
            } else {
                thirdTextfield.setText(fetchedUser.name)
            }

            // A null last name leaves whatever text the field already holds.
            fetchedUser.lastName?.let { secondTextfield.setText(it) }
            firstTextfield.setText(fetchedUser.email)
            // The email field is filled just above, so the deferred email flow starts with the
            // loaded address and runs only once.
            if (pendingChangeEmail) {
                pendingChangeEmail = false
                openChangeEmail()
            }
            checkBox.isChecked = fetchedUser.isNewsletter
            // Rebound on every load, so save compares against the latest fetched user and not the
            // first.
            stickyButton.onButtonClicked = {
                onSaveClicked(fetchedUser)
            }
            // Users who can set a password get the create label and no masked value. The others
            // see a masked, locked field with the edit label.
            if (fetchedUser.canSetPassword) {
                footerText.text = LocaleHolder.getAccountInformationCreateButton()
                footerText.parent.requestLayout()
                fourthTextfield.clearError()
            } else {
                footerText.parent.requestLayout()
                fourthTextfield.setHint(LocaleHolder.currentPasswordPlaceholder())
                fourthTextfield.setText("******")
                fourthTextfield.setEndIconDrawable(DrawableIds.ic_lock)
                footerText.text = LocaleHolder.getGlobalEditLabel()
            }

            // This repeats the onResume check, so the password message still shows if the user
            // arrives after isChange was set. In that case the name, email and password fields are
            // filled again through populateSocialUser.
            if (ChangePasswordActivity.isChange == "social") {
                populateSocialUser(fetchedUser)
                showErrorAlert(LocaleHolder.passwordCreatedMessage())
                ChangePasswordActivity.isChange = ""
            } else if (ChangePasswordActivity.isChange == "regular") {
                showErrorAlert(LocaleHolder.passwordUpdatedMessage())
                populateSocialUser(fetchedUser)
                ChangePasswordActivity.isChange = ""
            }
        }
    }

    /**
     * Unlike populateUser, it leaves the first name alone when firstName is null and does not
     * touch the last name or the newsletter box.
     */
    private fun populateSocialUser(fetchedUser: User) {
        fetchedUser.firstName?.let { binding.thirdTextfield.setText(it) }
        binding.firstTextfield.setText(fetchedUser.email)

        if (fetchedUser.canSetPassword) {
            binding.footerText.text = LocaleHolder.getAccountInformationCreateButton()
            binding.fourthTextfield.setHint(LocaleHolder.currentPasswordPlaceholder())
            binding.fourthTextfield.clearError()
        } else {
            binding.footerText.text = LocaleHolder.getGlobalEditLabel()
            binding.fourthTextfield.setHint(LocaleHolder.currentPasswordPlaceholder())
            binding.fourthTextfield.setText("******")
            binding.fourthTextfield.setEndIconDrawable(DrawableIds.ic_lock)
        }
    }

    private fun setupHints() {
        binding.apply {
            thirdTextfield.setHint(LocaleHolder.firstNamePlaceholder())
            secondTextfield.setHint(LocaleHolder.lastNamePlaceholder())
            firstTextfield.setHint(LocaleHolder.emailPlaceholder())
            firstLabel.text = LocaleHolder.getGlobalEditLabel()
            fourthTextfield.setHint(
                LocaleHolder.currentPasswordPlaceholder())
            checkBox.text = LocaleHolder.getRegisterEmailOptIn()
            // The save button's action is attached later, in populateUser, once a user exists.
            stickyButton.setText(LocaleHolder.GLOBAL_SAVE_CHANGES)
        }
    }

    private fun onDeleteAccountClick(view: View) {
        trackEvent(AccountEvent.Action.DELETE_ACCOUNT)
        openDeleteAccountReason()
    }

    private fun onChangeEmailClick(view: View) {
        openChangeEmail()
    }

    private fun onChangePasswordClick(view: View) {
        trackEvent(AccountEvent.Action.CHANGE_PASSWORD)
        openChangePassword()
    }

    private fun onSaveClicked(currentUser: User) {
        // Only the first-name field is validated, since it is the only one configured with rules.
        val isValid = TextfieldValidator.validateAll(binding.thirdTextfield)
        if (isValid) {
            // Changes are tracked before the update is sent, by comparing the field text with the
            // loaded user.
            trackNameChanges(currentUser)
            val userNameUpdate = UserNameUpdate(
                firstName = binding.thirdTextfield.getText(),
                lastName = binding.secondTextfield.getText(),
                isNewsletter = binding.checkBox.isChecked
            )
            profileViewModel.updateUserName(userNameUpdate)
            // The newsletter property is set only when the user opts in. For example, if
            // isNewsletter was false and the box is now checked, the event is sent. If it was
            // already true, nothing is sent.
            if (binding.checkBox.isChecked && !currentUser.isNewsletter) {
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        EventName.newsletter_sign_up,
                        mapOf("email" to currentUser.email)
                    )
                )
            }
        }
    }

    private fun openChangePassword() {
        val openChangePasswordIntent = Intent(this, ChangePasswordActivity::class.java)
        startActivity(openChangePasswordIntent)
        applyForwardTransition()
    }

    private fun openDeleteAccountReason() {
        val deleteAccountReasonIntent = Intent(this, AccountDeleteReasonActivity::class.java)
        startActivity(deleteAccountReasonIntent)
        applyOpenTransition()
    }

    private fun openChangeEmail() {
        // Removes the extra so that handling the same intent again does not restart the email
        // flow.
        if (intent.hasExtra("extra_shouldOpenChangeEmail")) {
            intent.removeExtra("extra_shouldOpenChangeEmail")
        }
        trackEvent(AccountEvent.Action.CHANGE_EMAIL)
        val changeEmailVerifyIntent =
            ChangeEmailVerifyPinActivity.newIntent(this, binding.firstTextfield.getText())
        changeEmailVerifyPinLauncher.launch(changeEmailVerifyIntent)
        applyExitTransition()
    }

    private fun registerChangeEmailLauncher() {
        changeEmailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onChangeEmailResult(result)
        }
    }

    /**
     * Started only from onChangeEmailVerifyResult after a successful PIN check. Its result goes to
     * onChangeEmailResult.
     */
    private fun launchChangeEmail() {
        val intent = Intent(this, ChangeEmailActivity::class.java)
        changeEmailLauncher.launch(intent)
    }

    /**
     * Public and called from all three collectors. Overlay visibility also decides whether back is
     * allowed.
     */
    fun showLoading() {
        binding.loading.showLoading()
    }

    fun hideLoading() {
        binding.loading.hideLoading()
    }

    /**
     * Wraps a single action in the account event and sends it through mobilytics.
     */
    private fun trackEvent(action: AccountEvent.Action) {
        mobilytics.track(AccountEvent(AccountEvent.Params(action)))
    }

    private fun trackNameChanges(currentUser: User) {
        // Compares the loaded nullable values with the field text. A null lastName and an empty
        // field count as a change whenever getText returns an empty string.
        if (currentUser.firstName != binding.thirdTextfield.getText()) {
            trackEvent(AccountEvent.Action.CHANGE_FIRST_NAME)
        }
        if (currentUser.lastName != binding.secondTextfield.getText()) {
            trackEvent(AccountEvent.Action.CHANGE_LAST_NAME)
        }
    }

    companion object {
        /**
         * Both extras are always written, defaulting to false. handleIntentExtras reads them, and
         * the password extra wins when both are true.
         */
        fun newIntent(
            context: Context,
            shouldOpenChangeEmail: Boolean = false,
            shouldOpenChangePassword: Boolean = false
        ): Intent {
            val intent = Intent(context, AccountActivity::class.java)
            intent.putExtra("extra_shouldOpenChangeEmail", shouldOpenChangeEmail)
            intent.putExtra("extra_shouldOpenChangePassword", shouldOpenChangePassword)
            return intent
        }
    }
}
