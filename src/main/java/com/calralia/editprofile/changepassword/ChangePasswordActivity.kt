/*
 * Lets the user change an existing password, or create one when the account has none. User state
 * from HomeViewModel drives the screen: each Success switches the form between create and change
 * modes and wires the button. The button validates the fields, then sends a PasswordUpdateRequest
 * through ChangePasswordViewModel; the result either closes the screen or shows an error alert. A
 * loading overlay covers both the user refresh and the update, and back presses are swallowed
 * while it is visible. The outcome mode is exposed through a companion property shared by every
 * instance.
 */
package com.calralia.editprofile.changepassword

import com.calralia.mobilytics.event.navigation.ScreenName
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.InputRules
import com.calralia.editprofile.databinding.ActivityChangePasswordBinding
import com.calralia.sdk.model.PasswordUpdateRequest
import com.calralia.sdk.model.User
import app.extensions.applyExitTransitionDefault
import app.extensions.applyReverseTransition
import app.extensions.setStatusBarColorRes
import app.extensions.showErrorAlert
import app.home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import mapper.ErrorMapper
import app.localization.LocaleHolder
import app.localization.currentPasswordPlaceholder
import app.localization.getAccountInformationChangeButton
import app.localization.getAccountInformationCreateButton
import app.localization.getChangePasswordTitle
import app.localization.getCreatePasswordTitle
import app.localization.getRetypeNewPasswordMismatchError
import app.localization.retypeNewPasswordPlaceholder
import app.localization.getRetypeNewPasswordRequiredError
import app.localization.newPasswordMinLengthError
import app.localization.newPasswordPlaceholder
import app.localization.newPasswordRequiredError
import analytics.Mobilytics
import app.resources.ColorIds
import app.util.collectWhenCreated
import app.util.collectWhenStarted
import app.localization.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE

class ChangePasswordActivity : BaseChangePasswordActivity() {

    @Inject
    lateinit var mobilytics: Mobilytics

    private val userViewModel: HomeViewModel by viewModels()
    private val changePasswordViewModel: ChangePasswordViewModel by viewModels()
    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Set once an update request has been sent. Until then, Success events from
     * ChangePasswordViewModel are ignored, so the screen only closes after this instance has
     * submitted.
     */
    private var submitted = false

    companion object {
        /**
         * Because it lives in the companion, the value is shared across instances and outlasts
         * this activity finishing. onCreate resets it to empty, and a successful update sets it to
         * "social" or "regular".
         */
        private var changeType = ""

        var isChange: String
            get() = changeType
            set(value) {
                changeType = value
            }
    }

    /**
     * Validates only the confirm and new fields, which are the two sent in create mode. Returns
     * whether a request was actually sent.
     */
    private fun submitIfValid(user: User): Boolean {
        if (!isFormValid()) return false
        submitChangePassword(user)
        return true
    }

    private fun isFormValid(): Boolean {
        return TextfieldValidator.validateAll(binding.confirmPasswordTextfield, binding.newPasswordTextfield)
    }

    fun showLoading() {
        binding.loading.showLoading()
    }

    fun hideLoading() {
        binding.loading.hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyExitTransitionDefault()
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.currentPasswordTextfield.setHint(LocaleHolder.currentPasswordPlaceholder())
        binding.newPasswordTextfield.setHint(LocaleHolder.newPasswordPlaceholder())
        binding.confirmPasswordTextfield.setHint(LocaleHolder.retypeNewPasswordPlaceholder)


        observeUserState()
        observeViewModelEvents()
        setupTextFields()
        // Clears any outcome left by an earlier instance before this one can record a new one.
        changeType = ""

        registerBackHandler()

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
            applyReverseTransition()
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the loading overlay is visible, the callback stays enabled and does
                // nothing, so back is consumed during a request.
                if (binding.loading.progressBarView?.visibility == View.VISIBLE) {
                    isEnabled = true
                } else {
                    // The callback must be disabled first. Otherwise onBackPressed would dispatch
                    // straight back into this callback instead of reaching the default back
                    // handling.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    applyReverseTransition()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading the user on every resume emits Loading and then a result. That result runs
        // onUserLoaded again and resets every field's error and focus state.
        userViewModel.refresh(false)
        mobilytics.trackScreen(ScreenName.CHANGE_PASSWORD)
        setStatusBarColorRes(ColorIds.statusBar)

    }

    private fun setupTextFields() {
        binding.currentPasswordTextfield.configure(
            InputRules.requiredRules(LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE),
            InputType.PASSWORD
        )
        // The password rules take four messages: required, minimum length, maximum length and the
        // extended requirement. The actual limits are defined inside InputRules.
        binding.newPasswordTextfield.configure(
            InputRules.passwordRules(
                LocaleHolder.newPasswordRequiredError(),
                LocaleHolder.newPasswordMinLengthError(),
                LocaleHolder.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE,
                LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE
            ),
            InputType.PASSWORD
        )
        // The confirm field is handed the new-password field so its rules can compare the two and
        // raise the mismatch error.
        binding.confirmPasswordTextfield.configure(
            InputRules.passwordConfirmRules(
                LocaleHolder.getRetypeNewPasswordRequiredError(),
                LocaleHolder.getRetypeNewPasswordMismatchError(),
                binding.newPasswordTextfield
            ),
            InputType.PASSWORD
        )
    }

    private fun observeUserState() {
        collectWhenStarted {
            // collectLatest cancels the handling of a state still in progress when a newer one
            // arrives. Collection runs only while the activity is started.
            userViewModel.events.collectLatest { state ->
                when (state) {
                    is HomeViewModel.UiState.Success -> {
                        hideLoading()
                        onUserLoaded(state.user)
                    }
                    is HomeViewModel.UiState.Fail -> {
                        hideLoading()
                        showErrorAlert(ErrorMapper.errorMessage(state.failure))
                    }
                    HomeViewModel.UiState.Empty -> hideLoading()
                    HomeViewModel.UiState.Loading -> showLoading()
                }

                // Reset error and focus state of all fields
                binding.currentPasswordTextfield.clearError()
                binding.newPasswordTextfield.clearError()
                binding.confirmPasswordTextfield.clearError()

                // Requesting and then clearing focus on each field in turn leaves none of them
                // focused once the reset finishes.
                binding.currentPasswordTextfield.requestFocus()
                binding.newPasswordTextfield.requestFocus()
                binding.confirmPasswordTextfield.requestFocus()

                binding.currentPasswordTextfield.clearFocus()
                binding.newPasswordTextfield.clearFocus()
                binding.confirmPasswordTextfield.clearFocus()
            }
        }
    }

    private fun observeViewModelEvents() {
        collectWhenCreated {
            // Collected from creation rather than from start, so a result that arrives while the
            // activity is stopped is still handled.
            changePasswordViewModel.events.collect { event ->
                when (event) {
                    is ChangePasswordViewModel.UpdateResult.Success -> {
                        if (submitted) {
                            // Example: a user with canSetPassword true who has just created a
                            // password leaves "social"; a user who changed an existing password
                            // leaves "regular".
                            isChange = if (event.canSetPassword) "social" else "regular"
                            hideLoading()
                            finish()
                        }
                    }
                    is ChangePasswordViewModel.UpdateResult.Error -> {
                        hideLoading()
                        showErrorAlert(event.message)
                    }
                }
            }
        }
    }

    private fun submitChangePassword(user: User) {
        showLoading()
        val viewModel = changePasswordViewModel
        // In create mode, the request carries no currentPassword. The same mode flag is passed
        // alongside the request in both branches.
        if (user.canSetPassword) {
            viewModel.updatePassword(
                PasswordUpdateRequest(
                    newPassword = binding.newPasswordTextfield.getText(),
                    passwordConfirmation = binding.confirmPasswordTextfield.getText()
                ),
                user.canSetPassword
            )
            submitted = true
        } else {
            viewModel.updatePassword(
                PasswordUpdateRequest(
                    currentPassword = binding.currentPasswordTextfield.getText(),
                    newPassword = binding.newPasswordTextfield.getText(),
                    passwordConfirmation = binding.confirmPasswordTextfield.getText()
                ),
                user.canSetPassword
            )
            submitted = true
        }
    }

    private fun onUserLoaded(user: User) {

        // Reassigned on every Success, so the click handler always uses the most recently loaded
        // user and mode.
        binding.button.onButtonClicked = {
            if (user.canSetPassword) {
                submitIfValid(user)
            } else {
                // Change mode validates all three fields, including the current password, before
                // submitting.
                if (TextfieldValidator.validateAll(binding.currentPasswordTextfield, binding.confirmPasswordTextfield, binding.newPasswordTextfield)) {
                    submitChangePassword(user)
                }
            }
        }
        // Create mode hides the current-password field, since the request built for that mode
        // never reads it. Change mode shows the field again, along with the matching title and
        // button text.
        if (user.canSetPassword) {
            binding.errorView.setText(LocaleHolder.getCreatePasswordTitle())
            binding.button.setText(LocaleHolder.getAccountInformationCreateButton())
            binding.currentPasswordTextfield.visibility = View.GONE
        } else {
            binding.errorView.setText(LocaleHolder.getChangePasswordTitle())
            binding.button.setText(LocaleHolder.getAccountInformationChangeButton())
            binding.currentPasswordTextfield.visibility = View.VISIBLE
        }
    }
}
