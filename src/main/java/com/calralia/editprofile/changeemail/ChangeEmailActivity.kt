// The e-mail change's second step, written from its callers (AccountActivity opens it once the current address's PIN is
// checked and reads FeatureFlags.emailChanged when it closes; the graph injects Mobilytics and the AuthNavigator through
// ChangeEmailActivityMembersInjector): the new address and the password, sent with ChangePasswordViewModel.changePassword.
package com.calralia.editprofile.changeemail

import analytics.Mobilytics
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.extensions.showSuccessAlert
import app.localization.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE
import app.localization.LocaleHolder
import app.localization.changeEmailTitle
import app.localization.emailPlaceholder
import app.localization.emailRequiredError
import app.localization.GLOBAL_SAVE_CHANGES
import app.localization.invalidEmailError
import app.localization.currentPasswordPlaceholder
import app.util.FeatureFlags
import app.util.collectWhenStarted
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.InputRules
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.editprofile.changepassword.ChangePasswordViewModel
import com.calralia.editprofile.databinding.ActivityChangeEmailBinding
import com.calralia.mobilytics.event.navigation.ScreenName
import javax.inject.Inject

/**
 * Both fields are validated on the primary button, and only then is the request sent. After that
 * the view model's states drive the loading overlay, and a Success sets the flag, answers
 * RESULT_OK and closes the screen.
 */
class ChangeEmailActivity : BaseChangeEmailActivity() {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var authNavigator: AuthNavigator

    /**
     * Obtained through viewModels(), so the same view model and its state survive a configuration
     * change while a request is in flight.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()
    private lateinit var binding: ActivityChangeEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.titleView.text = LocaleHolder.changeEmailTitle()
        // Only the new address and the current password are asked for here.
        binding.currentEmailLayout.visibility = View.GONE
        binding.confirmEmailTextfield.visibility = View.GONE
        binding.confirmPasswordTextfield.visibility = View.GONE
        // The secondary button is hidden as well, so the primary button is the only action on the
        // screen.
        binding.secondaryButton.visibility = View.GONE
        binding.newEmailTextfield.setHint(LocaleHolder.emailPlaceholder())
        // Each rule carries its own message: the required-field message goes with MinLengthRule
        // and the invalid-address message with EmailRule.
        binding.newEmailTextfield.configure(
            listOf(MinLengthRule(LocaleHolder.emailRequiredError), EmailRule(LocaleHolder.invalidEmailError)),
            InputType.EMAIL
        )
        binding.passwordTextfield.setHint(LocaleHolder.currentPasswordPlaceholder())
        binding.passwordTextfield.configure(
            InputRules.requiredRules(LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE),
            InputType.PASSWORD
        )
        binding.primaryButton.setText(LocaleHolder.GLOBAL_SAVE_CHANGES)
        // Both text fields go to validateAll, and a false result sends nothing, so no request
        // leaves the screen while either field fails its rules.
        binding.primaryButton.onButtonClicked = {
            if (TextfieldValidator.validateAll(binding.newEmailTextfield, binding.passwordTextfield)) {
                // The argument order matters: the new address goes first and the current password
                // second.
                viewModel.changePassword(binding.newEmailTextfield.getText(), binding.passwordTextfield.getText())
            }
        }

        // Each state the view model emits is mapped onto the loading overlay and, on success, onto
        // the result.
        collectWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    ChangePasswordViewModel.PasswordState.Loading -> binding.loading.showLoading()
                    ChangePasswordViewModel.PasswordState.Success -> {
                        binding.loading.hideLoading()
                        // Set before setResult and finish, so the flag already reads true when the
                        // caller receives RESULT_OK.
                        FeatureFlags.emailChanged = true
                        setResult(RESULT_OK)
                        finish()
                    }
                    is ChangePasswordViewModel.PasswordState.Error -> {
                        binding.loading.hideLoading()
                        // On an error the screen stays open with both fields as typed, so the user
                        // can correct them and press the button again.
                        showSuccessAlert(state.message)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so each return to this screen counts as another view.
        mobilytics.trackScreen(ScreenName.CHANGE_EMAIL)
    }
}
