/*
 * Shows a password reset form with two fields for the new password and its retype, and sends a
 * reset request through AuthViewModel when both pass validation. onCreate sets up in a fixed
 * order: bind the views, then texts, listeners and validation rules, then start collecting the
 * view model's reset flow. The confirm field's rules keep a reference to the new-password field,
 * so a mismatch is judged against that field's current text. A success result swaps the form for a
 * second panel, and a failure shows an error alert.
 */
package com.calralia.auth.presentation

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone
import app.callback.setVisible
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColorRes
import app.extensions.showErrorAlert
import app.localization.LocaleHolder
import app.localization.getRetypeNewPasswordMismatchError
import app.localization.retypeNewPasswordPlaceholder
import app.localization.getRetypeNewPasswordRequiredError
import app.localization.getResetCtaButton
import app.localization.getResetMessageDescription
import app.localization.newPasswordMinLengthError
import app.localization.newPasswordPlaceholder
import app.localization.newPasswordRequiredError
import app.localization.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE
import app.localization.RESET_PASSWORD_BUTTON_TITLE
import app.localization.RESET_PASSWORD_DESCRIPTION
import app.localization.RESET_PASSWORD_NAVIGATION_TITLE
import app.localization.successResetMessageTitle
import app.resources.ColorIds
import analytics.Mobilytics
import com.calralia.util.utils.KeepUtils
import app.util.collectWhenCreated
import com.calralia.auth.databinding.FragmentResetPasswordBinding
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.designsystem.inputviews.CalraliaTextfield
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.InputRules
import com.calralia.sdk.model.ResetPasswordRequest
import javax.inject.Inject

class ResetPasswordActivity : InjectableResetPasswordActivity() {

    /**
     * Used only in onResume, so a screen view is recorded every time the activity returns to the
     * foreground, not once per instance.
     */
    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var authNavigator: AuthNavigator

    private lateinit var binding: FragmentResetPasswordBinding

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * and the flow is collected again after the activity is recreated.
     */
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the other setup steps, because every helper reads binding.
        binding = FragmentResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindTexts()
        bindListeners()
        setupTextRules()
        observeUiState()
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.RESET_PASSWORD)
    }

    /**
     * Returns true only when TextfieldValidator accepts both fields. If it returns false, the
     * click handler sends nothing.
     */
    private fun validateInputs() = TextfieldValidator.validateAll(
        binding.inputField,
        binding.confirmInputField,
    )

    private fun bindListeners() {
        binding.primaryButton.onButtonClicked = {
            if (validateInputs()) {
                // Both passwords are read at click time, after validation has passed.
                val request = ResetPasswordRequest(
                    languageCode = KeepUtils.passwordResetToken,
                    password = binding.inputField.getText(),
                    confirmPassword = binding.confirmInputField.getText(),
                )
                viewModel.resetPassword(request)
            }
        }

        // Opens the account screen with false as its second argument, then finishes this activity
        // so going back does not return to the reset form.
        binding.secondaryButton.onButtonClicked = {
            authNavigator.openAccountScreen(this, false)
            finish()
        }

        // After a success the navigation icon is removed (see observeUiState), so this listener
        // can no longer be tapped from the toolbar.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Returning true consumes the DONE action. Any other action returns false so the default
        // editor handling still runs.
        binding.inputField.etInput?.setOnEditorActionListener { editText, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(binding.inputField.etInput)
                editText.clearFocus()
                true
            } else {
                false
            }
        }
        binding.confirmInputField.etInput?.setOnEditorActionListener { editText, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(binding.confirmInputField.etInput)
                editText.clearFocus()
                // Only the confirm field validates on DONE, which shows a required or mismatch
                // error at once. The new-password field is checked only on submit.
                binding.confirmInputField.validate()
                true
            } else {
                false
            }
        }
    }

    private fun bindTexts() {
        val locale = LocaleHolder
        binding.footerText.text = locale.RESET_PASSWORD_NAVIGATION_TITLE
        binding.inputField.setHint(locale.newPasswordPlaceholder())
        binding.primaryButton.setText(locale.RESET_PASSWORD_BUTTON_TITLE)
        binding.confirmInputField.setHint(locale.retypeNewPasswordPlaceholder)
        binding.captionText.text = locale.RESET_PASSWORD_DESCRIPTION
        binding.titleText.text = locale.successResetMessageTitle()
        binding.subtitleText.text = locale.getResetMessageDescription()
        binding.secondaryButton.setText(locale.getResetCtaButton())
    }

    private fun setupTextRules() {
        val newPasswordField = binding.inputField
        val locale = LocaleHolder

        // Local helper that builds the required, minimum-length, maximum-length and
        // extra-requirement messages into one password rule set.
        fun setupPasswordRules(field: CalraliaTextfield) {
            val rules = InputRules.passwordRules(
                locale.newPasswordRequiredError(),
                locale.newPasswordMinLengthError(),
                locale.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE,
                locale.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE,
            )
            field.configure(rules, InputType.PASSWORD)
        }
        setupPasswordRules(newPasswordField)
        // The confirm rules receive the inputField view itself rather than its text, so each
        // validation compares against whatever has been typed there by then.
        binding.confirmInputField.configure(
            InputRules.passwordConfirmRules(
                locale.getRetypeNewPasswordRequiredError(),
                locale.getRetypeNewPasswordMismatchError(),
                binding.inputField
            ),
            InputType.PASSWORD
        )
    }

    private fun observeUiState() {
        collectWhenCreated {
            viewModel.resetPasswordFlow.collect { state ->
                when (state) {
                    is AuthViewModel.AuthOutcome.Success ->{
                        // Success hides the form container, shows the second container, removes
                        // the toolbar back arrow and changes the status bar color.
                        binding.firstContainer.setGone()
                        binding.secondContainer.setVisible()
                        binding.toolbar.navigationIcon = null
                        setStatusBarColorRes(ColorIds.colorExtra17)
                    }
                    is AuthViewModel.AuthOutcome.Fail -> showErrorAlert(state.message)
                    // Loading changes nothing on screen, and the form stays as it is until a
                    // Success or Fail arrives.
                    AuthViewModel.AuthOutcome.Loading -> Unit
                }
            }
        }
    }
}
