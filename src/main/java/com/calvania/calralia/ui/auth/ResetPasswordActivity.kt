/*
 * Lets the user set a new password, using the reset token held in KeepUtils.passwordResetToken.
 * onCreate inflates the layout, wires the listeners, attaches validation rules to both fields and
 * starts observing the view model. A submit click reaches the view model only after FieldValidator
 * accepts both fields. The result arrives as a one-shot event: on success the form is swapped for
 * the confirmation layout and the back arrow is removed, and on error the message goes to
 * showError.
 */
package com.calvania.calralia.ui.auth

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.activity.viewModels
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.ResetPassword
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.statusBarColor
import com.calvania.calralia.util.startAuth
import com.calvania.calralia.util.utils.KeepUtils
import ci.FieldId
import ci.FieldValidator
import dagger.hilt.android.AndroidEntryPoint
import ei.ConfirmPasswordRule
import ei.MinLengthRule
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentResetPasswordBinding
import vg.hide
import vg.show

@AndroidEntryPoint
class ResetPasswordActivity : BaseAuthActivity() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager
    private lateinit var binding: FragmentResetPasswordBinding
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CalraLiaApp.setupActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_reset_password)
        binding.localizationManager = localizationManager
        binding.titleText.text = localizationManager.getString("scenes.reset.password.navigation-title")
        setupListeners()
        setupValidation()
        observeResetResult()
    }

    private fun setupListeners() {
        binding.submitButton.setOnButtonClicked {
            // If any field fails validation, the click stops here and no request is sent.
            if (!areFieldsValid()) {
                return@setOnButtonClicked
            }
            val password = binding.passwordField.text
            val rePassword = binding.confirmPasswordField.text
            // The token is read from KeepUtils at click time, not from this activity's intent, and
            // is sent with both typed values.
            val resetPassword = ResetPassword(KeepUtils.passwordResetToken, password, rePassword)
            viewModel.resetPassword(resetPassword)
        }
        binding.loginButton.setOnButtonClicked {
            // Opens the auth screen and finishes this one, so pressing back does not return to the
            // reset form.
            startAuth(false)
            finish()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // For IME_ACTION_DONE, the keyboard is hidden, focus is dropped and true consumes the
        // action. Any other action returns false, so default handling still runs.
        binding.passwordField.etInput?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(binding.passwordField.etInput)
                view.clearFocus()
                true
            } else {
                false
            }
        }
        binding.confirmPasswordField.etInput?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(binding.confirmPasswordField.etInput)
                view.clearFocus()
                // Unlike the password field, pressing done here also clears any error shown on the
                // confirm field.
                binding.confirmPasswordField.clearError()
                true
            } else {
                false
            }
        }
    }

    private fun observeResetResult() {
        viewModel.resetPasswordResult.observe(this, EventObserver {
            when (it.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    binding.layoutForgotPassword.hide()
                    binding.layoutEmailSent.show()
                    // Nulling the icon removes the back arrow from the success state. The
                    // navigation listener stays, but there is no icon left to tap.
                    binding.toolbar.navigationIcon = null
                    statusBarColor(R.color.windowBackground)
                }
                Status.ERROR -> showError(it.message)
            }
        })
    }

    private fun setupValidation() {
        // The password field gets two MinLengthRule checks: one built without a length, tied to
        // the required message, and one built with 6, tied to the minimum-length message.
        binding.passwordField.setValidation(
            mutableListOf(
                MinLengthRule(localizationManager.getString("messages.error.new-password-required")),
                MinLengthRule(localizationManager.getString("messages.error.new-password-minimum-lenght"), 6)
            ),
            FieldId.PASSWORD
        )
        binding.confirmPasswordField.setValidation(
            mutableListOf(
                MinLengthRule(localizationManager.getString("messages.error.retype-new-password-required")),
                ConfirmPasswordRule(localizationManager.getString("messages.error.retype-new-password-not-match")).also {
                    // This links the confirm rule to the password field, so at validation time it
                    // compares against that field's current text.
                    it.setMatchField(binding.passwordField)
                }
            ),
            FieldId.PASSWORD
        )
    }

    private fun areFieldsValid(): Boolean {
        return FieldValidator.validate(
            arrayOf(
                binding.passwordField,
                binding.confirmPasswordField
            )
        )
    }
}
