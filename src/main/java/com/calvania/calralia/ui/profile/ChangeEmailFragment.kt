/*
 * Activity screen where a signed-in user changes the account email or, when the session user can
 * set a password, sets a new one. onCreate binds the layout, installs field validators, subscribes
 * to two UserObserver streams and fills the read-only current email from the stored session. The
 * change-email button either sends an EmailUpdate and waits for the email-update stream, or goes
 * straight to the activation flow in ChildActivity. On success the submitted pair is remembered in
 * currentEmail and currentPassword, and the two text listeners compare against that pair through
 * emailChanged. The password button validates, then sends a UserUpdate whose outcome arrives on
 * the account stream.
 */
package com.calvania.calralia.ui.profile

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.shared.model.EmailUpdate
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.model.UserUpdate
import com.calvania.calralia.shared.type.ErrorType
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.ui.auth.ChildActivity
import com.calvania.calralia.util.exitAnimationDown
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import javax.inject.Inject
import validation.FieldId
import validation.FieldValidator
import rules.EmailFormatRule
import rules.MatchRule
import rules.ValidationRule
import localization.LocalizationManager
import databinding.ChangeEmailBinding
import views.gone
import views.visible

class ChangeEmailFragment : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before setContentView throws, because the property is
     * lateinit.
     */
    lateinit var binding: ChangeEmailBinding
    /**
     * Recomputed by both text listeners: it is true when either field differs from the pair
     * accepted by the last successful email update.
     */
    var emailChanged = false
    private var session: Login? = null
    private var wrappedDelegate: AppCompatDelegate? = null

    /**
     * Incremented once per SUCCESS from the email-update stream.
     */
    var attemptCount: Int = 0

    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Both stay empty until the first successful email update. While they are empty, the
     * change-email click always takes the requestEmailUpdate path.
     */
    var currentEmail: String = ""
    var currentPassword: String = ""

    /**
     * Companion properties belong to the class, so every instance shares them and they outlive a
     * single activity instance within the process.
     */
    companion object {
        var pendingEmailCheck: Boolean = false
        /**
         * When true, onResume finishes this screen with RESULT_OK.
         */
        var finishOnResume: Boolean = false
    }

    // Wraps the default delegate once and reuses the wrapper afterwards
    override fun getDelegate(): AppCompatDelegate {
        return wrappedDelegate ?: p_2(super.getDelegate()).also { wrappedDelegate = it }
    }

    override fun onBackPressed() {
        // The result is set before finishing so the caller receives RESULT_OK. The exit animation
        // runs after finish.
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
        finish()
        exitAnimationDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CalraLiaApp.setupActivity(this)

        // The injected fields are read immediately below, so they must already be populated at
        // this point.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_change_email)

        binding.setLocalizationManager(localizationManager)

        // Validators must be installed before any click can reach FieldValidator.areValid.
        setupFieldValidators()

        observeEmailUpdate()
        observeUserAccount()

        session = preferenceStorage.getSession()
        // The !! throws if no session is stored, so this screen requires an existing login.
        binding.textEmail.setInputText(session!!.user.email)
        binding.textEmail.setEditable(false)

        binding.buttonChangePassword.setOnButtonClicked { submitPasswordChange() }


        binding.textNewEmail.setAfterTextChanged {
            if (it.toString() != currentEmail || binding.textPassword.getText() != currentPassword) {
                emailChanged = true
            } else {
                emailChanged = false
            }
        }
        binding.textPassword.setAfterTextChanged {
            if (it.toString() != currentPassword || binding.textNewEmail.getText() != currentEmail) {
                emailChanged = true
            } else {
                emailChanged = false
            }
        }

        // Once a success has filled both current values, pendingEmailCheck becomes true and stays
        // true until the next SUCCESS resets it. An unchanged pair then reopens activation, and
        // any edit sends a new update request.
        binding.buttonChangeEmail.setOnButtonClicked {
            if (currentEmail.isNotEmpty() && currentPassword.isNotEmpty()) {
                pendingEmailCheck = true
            }
            if (pendingEmailCheck && !emailChanged && currentEmail.isNotEmpty()) {
                startEmailActivation()
            } else {
                requestEmailUpdate()
            }

        }

        // The !! throws if the session has no user. The outcome chooses which of the two
        // containers is shown.
        var userCanSetPassword = session?.user!!.canSetPassword

        if(userCanSetPassword){
            binding.containerChangeEmail.gone()
            binding.containerChangePassword.visible()
            binding.textPasswordTitle.text = localizationManager.getString("scenes.change.password.email-change-title")
            binding.textPasswordInfo.text = localizationManager.getString("scenes.change.email.password-info-text")
        }
        else{
            binding.containerChangeEmail.visible()
            binding.containerChangePassword.gone()
        }
        // Behaves like onBackPressed without the super call: it sets the result, finishes and
        // plays the exit animation.
        binding.toolbar.setNavigationOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
            exitAnimationDown()
        }
        binding.textToolbarTitle.text = localizationManager.getString("scenes.change.email.navigation-title")
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the first one after onCreate.
        if (finishOnResume) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Does nothing when either field fails validation. Otherwise it opens the activation
     * navigation graph with the current field text wrapped in EmailPass.
     */
    private fun startEmailActivation() {
        if (isEmailFormValid()) {
            val password = binding.textPassword.getText()
            val email = binding.textNewEmail.getText()
            startActivity(
                ChildActivity.newIntent(
                    this@ChangeEmailFragment,
                    R.navigation.activation,
                    EmailPass(email, password),
                    true
                )
            )

        }
    }

    /**
     * Returns nothing. The outcome is delivered to observeEmailUpdate, which reacts to LOADING,
     * SUCCESS and ERROR.
     */
    private fun requestEmailUpdate() {
        if (isEmailFormValid()) {
            val password = binding.textPassword.getText()
            val email = binding.textNewEmail.getText()
            userData.getEmailUpdate(
                EmailUpdate(
                    newEmail = (email),
                    password = password
                )
            )
        }
    }

    private fun submitPasswordChange() {
        if (isPasswordFormValid()) {
            requestPasswordUpdate()
        }
    }

    /**
     * Validates the new email against its required and format rules, and the current password
     * against its required and minimum-length rules.
     */
    private fun isEmailFormValid() = FieldValidator.areValid(binding.textNewEmail, binding.textPassword)

    /**
     * Validates both new-password fields together; the MatchRule on the retype field compares it
     * with textNewPassword.
     */
    private fun isPasswordFormValid() = FieldValidator.areValid(binding.textRetypeNewPassword, binding.textNewPassword)

    private fun setupFieldValidators() {
        binding.textNewEmail.setValidators(
            listOf(
                ValidationRule(localizationManager.getString("messages.error.email-required")),
                EmailFormatRule(localizationManager.getString("messages.error.email-valid"))
            ),
            FieldId.EMAIL
        )

        // The second ValidationRule takes 6 alongside the minimum-length message.
        binding.textNewPassword.setValidators(
            listOf(
                ValidationRule(localizationManager.getString("messages.error.new-password-required")),
                ValidationRule(localizationManager.getString("messages.error.new-password-minimum-lenght"), 6)
            ),
            FieldId.PASSWORD
        )

        binding.textRetypeNewPassword.setValidators(
            listOf(
                ValidationRule(localizationManager.getString("messages.error.retype-new-password-required")),
                MatchRule(localizationManager.getString("messages.error.retype-new-password-not-match")).apply {
                    // Binds the retype rule to the new-password field, so its check uses that
                    // field's text.
                    compareWith(binding.textNewPassword)
                },
            ),
            FieldId.PASSWORD
        )

        binding.textPassword.setValidators(
            listOf(
                ValidationRule(localizationManager.getString("messages.error.password-required")),
                ValidationRule(localizationManager.getString("messages.error.password-minimum-lenght"), 6)
            ),
            FieldId.PASSWORD
        )
    }

    /**
     * Performs no validation of its own, so callers must first pass isPasswordFormValid, as
     * submitPasswordChange does.
     */
    private fun requestPasswordUpdate() {
        userData.getPasswordUpdateData(
            UserUpdate(
                newPassword = binding.textNewPassword.getText(),
                passwordConfirmation = binding.textRetypeNewPassword.getText()
            )
        )
    }


    private fun observeEmailUpdate() {

        // SUCCESS stores the submitted pair as current before opening activation, so later
        // unchanged clicks can skip the request.
        userData.getEmailUpdateData().observe(this, EventObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    pendingEmailCheck = false
                    emailChanged = false
                    attemptCount++
                    currentEmail = binding.textNewEmail.getText()
                    currentPassword = binding.textPassword.getText()
                    this@ChangeEmailFragment.startActivity(
                        ChildActivity.newIntent(
                            this@ChangeEmailFragment,
                            R.navigation.activation,
                            EmailPass(binding.textNewEmail.getText(), binding.textPassword.getText()),
                            true
                        )
                    )
                }

                Status.ERROR -> {
                    hideLoading()
                    // A timeout error code still leads to activation, using whatever is in the
                    // fields. Every other error code only shows its message.
                    if(it.code == ErrorType.AUTH_CHANGE_EMAIL_TIMEOUT.value){
                        startEmailActivation()
                    }
                    else {
                        showError(it.message)
                    }
                }

                Status.LOADING -> showLoading()
            }
        })
    }

    private fun observeUserAccount() {
        // showLoading runs for every status. SUCCESS and ERROR hide the loader again, while any
        // other status leaves it shown.
        userData.getUserAccountData().observe(this, EventObserver {
            showLoading()

            when (it.status) {
                Status.SUCCESS -> {

                    // Success switches the screen from the password container to the email
                    // container and retitles the button and labels.
                    binding.textInfoMail.visible()
                    binding.textMail.visible()
                    binding.containerChangeEmail.visible()
                    binding.containerChangePassword.gone()

                    binding.buttonChangePassword.setText(localizationManager.getString("global.save-changes"))
                    binding.textMail.visible()
                    binding.textInfoMail.visible()
                    binding.textMail.text = localizationManager.getString("scenes.change.email.title")
                    binding.textInfoMail.text = localizationManager.getString("scenes.change.email.info-text")

                    val loginType = preferenceStorage.getSession()?.loginType

                    // The login type is read from the stored session. A null value, or a value
                    // matching none of the three types, triggers no refresh here.
                    when (loginType) {

                        LoginType.REGULAR.value -> userData.userMe()
                        LoginType.GOOGLE.value -> userData.getGoogleUserDatas()
                        LoginType.FACEBOOK.value -> userData.getFacebookSignInData()
                    }

                    hideLoading()
                    // Runs after the login-type branch, so a REGULAR login calls userMe twice.
                    userData.userMe()
                    showSucces(localizationManager.getString("messages.success.password-created"))

                }
                Status.ERROR -> {
                    hideLoading()
                    showError(it.message)
                }
                else -> {}
            }
        })
    }

    /**
     * These overrides of the base hooks are what the observers call to show and hide the loading
     * view.
     */
    override fun showLoading() {
        binding.loadingView.show()
    }

    override fun hideLoading() {
        binding.loadingView.hide()
    }
}
