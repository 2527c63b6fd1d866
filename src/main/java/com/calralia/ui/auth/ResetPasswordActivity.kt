/*
 * Lets the user set a new password after a reset request, by validating two password fields and
 * sending them to AuthFlowViewModel. onCreate inflates the binding, then sets the texts, click and
 * keyboard listeners and validation rules, and starts observing the view model's reset result.
 * Submit builds a ResetPassword from the stored reset token and both field texts. A successful
 * result swaps the form for a confirmation layout, and an error shows a message. Cancel opens the
 * auth screen and closes this one, while the toolbar back action only closes it.
 */
package com.calralia.ui.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.ActivityUtils
import bb.MessageDisplay
import com.calralia.app.databinding.FragmentResetPasswordBinding
import com.calralia.designsystem.inputviews.FieldValidator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.PasswordRules
import com.calralia.shared.model.ResetPassword
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.util.startAuth
import com.calralia.util.utils.KeepUtils
import fc.ColorResources
import hc.hideView
import hc.showView
import javax.inject.Inject
import o9.Strings
import preferences.PreferenceStorage
import analytics.Mobilytics

class ResetPasswordActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any helper runs; every helper reads it, so calling one earlier
     * would throw for an uninitialized lateinit property.
     */
    private lateinit var binding: FragmentResetPasswordBinding
    private val viewModel: AuthFlowViewModel by viewModels()

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var analytics: PreferenceStorage

    /**
     * Both fields are checked in one call; submitReset goes on only when this returns true.
     */
    private fun areInputsValid(): Boolean = FieldValidator.validatePasswords(
        binding.textInputNewPassword,
        binding.confirmPasswordField,
    )

    private fun setupListeners() {
        binding.submitButton.setOnButtonClicked {
            submitReset()
        }
        binding.cancelButton.setOnButtonClicked {
            navigateToAuth()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        // etInput is nullable; if it is null, no editor listener is attached.
        binding.textInputNewPassword.etInput?.setOnEditorActionListener { v, actionId, event ->
            onNewPasswordEditorAction(v, actionId, event)
        }
        binding.confirmPasswordField.etInput?.setOnEditorActionListener { v, actionId, event ->
            onConfirmPasswordEditorAction(v, actionId, event)
        }
    }

    private fun submitReset() {
        if (areInputsValid()) {
            // The token comes from KeepUtils rather than from the screen, and both the password
            // and its confirmation are sent even though they were already compared locally.
            val password = ResetPassword(
                uuid = KeepUtils.getPasswordResetToken(),
                password = binding.textInputNewPassword.getText(),
                passwordConfirmation = binding.confirmPasswordField.getText(),
            )
            viewModel.submitPasswordReset(password)
        }
    }

    /**
     * finish() removes this screen from the back stack, so Back on the auth screen does not return
     * to the form.
     */
    private fun navigateToAuth() {
        startAuth(this@ResetPasswordActivity, showMenu = false)
        finish()
    }

    /**
     * Unlike cancel, this only closes the screen and opens nothing else.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Returns true only for IME_ACTION_DONE, which consumes the action; any other action returns
     * false so the system handles it as usual.
     */
    private fun onNewPasswordEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean = if (actionId == EditorInfo.IME_ACTION_DONE) {
        ActivityUtils.hideKeyboard(this@ResetPasswordActivity, binding.textInputNewPassword.etInput)
        v.clearFocus()
        true
    } else {
        false
    }

    private fun onConfirmPasswordEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean = if (actionId == EditorInfo.IME_ACTION_DONE) {
        ActivityUtils.hideKeyboard(this@ResetPasswordActivity, binding.confirmPasswordField.etInput)
        v.clearFocus()
        // Validating on Done shows an empty or mismatched confirmation at once, without waiting
        // for submit.
        binding.confirmPasswordField.validate()
        true
    } else {
        false
    }

    private fun bindTexts() {
        binding.errorText.text = Strings.resetErrorText
        binding.textInputNewPassword.hint = Strings.newPasswordHint
        binding.submitButton.text = Strings.submitButtonText
        binding.confirmPasswordField.hint = Strings.confirmPasswordHint
        binding.messageText.text = Strings.resetMessageText
        binding.titleText.text = Strings.resetTitle
        binding.subtitleText.text = Strings.resetSubtitle
        binding.cancelButton.text = Strings.cancelButtonText
    }

    private fun setupValidationRules() {
        val passwordRules = PasswordRules.buildRules(
            lengthMessage = Strings.passwordLengthMessage,
            upperMessage = Strings.passwordUpperMessage,
            digitMessage = Strings.passwordDigitMessage,
            symbolMessage = Strings.passwordSymbolMessage,
        )
        binding.textInputNewPassword.setValidation(passwordRules, InputType.PASSWORD)

        // The new-password field itself is passed as originalField, so these rules hold a
        // reference to that view rather than a copy of its current text.
        val confirmRules = PasswordRules.buildConfirmRules(
            emptyMessage = Strings.confirmPasswordEmptyMessage,
            mismatchMessage = Strings.passwordMismatchMessage,
            originalField = binding.textInputNewPassword,
        )
        binding.confirmPasswordField.setValidation(confirmRules, InputType.PASSWORD)
    }

    private fun observeResult() {
        // The activity is the lifecycle owner, so results reach onResetResult only while it is
        // active.
        viewModel.resetResult.observe(this) { resetResponse ->
            onResetResult(resetResponse!!)
        }
    }

    /**
     * Only SUCCESS and ERROR are handled; any other status, such as a loading state, leaves the
     * screen unchanged.
     */
    private fun onResetResult(resetResponse: Resource<*>) {
        if (resetResponse.status == Status.SUCCESS) {
            hideView(binding.layoutForgotPassword)
            showView(binding.layoutEmailSent)
            // Removing the navigation icon takes the back button off the toolbar once the
            // confirmation is showing.
            binding.toolbar.navigationIcon = null
            ActivityUtils.setStatusBarColor(this@ResetPasswordActivity, ColorResources.PRIMARY)
        } else if (resetResponse.status == Status.ERROR) {
            MessageDisplay.showMessage(this, resetResponse.message)
        }
    }

    /**
     * The binding must be inflated before the helpers run, because each one uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindTexts()
        setupListeners()
        setupValidationRules()
        observeResult()
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so each return to this screen is counted again.
        mobilytics.trackScreen(ScreenName.RESET_PASSWORD)
    }
}
