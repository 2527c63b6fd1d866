/*
 * Lets a user request a password email and then shows a confirmation in the same screen. onCreate
 * inflates the binding, starts collecting the view model's emailFlow, wires the buttons and
 * keyboard action, and fills in localized texts. The continue button or the keyboard Done action
 * validates the email field, but only the button sends the address to sendVerificationEmail. Each
 * outcome comes back through handleState: Loading shows a spinner, Success hides the form and
 * shows the footer and message, and Fail hides the spinner and shows an alert. The done button
 * opens home; the toolbar closes the screen.
 */
package com.calralia.auth.presentation

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.applyClickableLinks
import app.callback.setGone
import app.callback.setVisible
import app.extensions.applyExitTransitionDefault
import app.extensions.applyReverseTransition
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColorRes
import app.extensions.showSuccessAlert
import app.localization.LocaleHolder
import app.localization.continueButton
import app.localization.emailPlaceholder
import app.localization.getForgotMessageDescription
import app.localization.getForgotMessageTitle
import app.localization.getForgotSuccessButton
import app.localization.getForgotTitle
import navigation.HomeNavigator
import app.resources.ColorIds
import analytics.Mobilytics
import fonts.FontIds
import app.util.collectWhenCreated
import com.calralia.auth.databinding.ActivityForgotPasswordBinding
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import javax.inject.Inject
import app.localization.emailRequiredError
import app.localization.forgotPasswordDescription
import app.localization.invalidEmailError

class ForgotPasswordActivity : InjectableForgotPasswordActivity() {

    /**
     * Assigned in onCreate before any listener or collector can touch it, so every later method
     * may use it directly.
     */
    private lateinit var binding: ActivityForgotPasswordBinding

    /**
     * The viewModels() delegate creates it lazily on first access and scopes it to this activity.
     */
    private val viewModel: AuthViewModel by viewModels()

    private fun bindListeners() {
        binding.apply {
            primaryButton.onButtonClicked = { submitEmail() }

            secondaryButton.onButtonClicked = { onDoneClicked() }

            toolbar.setNavigationOnClickListener { onNavigateBackClicked(it) }

            // etInput is nullable, so if it is absent the keyboard Done action is simply not
            // handled here.
            emailField.etInput?.setOnEditorActionListener { view, actionId, event ->
                onEditorAction(view, actionId, event)
            }
        }
    }

    private fun bindTexts() {
        binding.apply {
            // Both rules are checked whenever validate() runs, from submitEmail or the Done
            // action.
            emailField.configure(
                listOf(
                    MinLengthRule(LocaleHolder.emailRequiredError),
                    EmailRule(LocaleHolder.invalidEmailError)
                ),
                InputType.EMAIL
            )
            subtitleText.text = LocaleHolder.getForgotTitle()
            descriptionText.text = LocaleHolder.forgotPasswordDescription
            emailField.setHint(LocaleHolder.emailPlaceholder())
            primaryButton.setText(LocaleHolder.continueButton())
            // The title and secondary button belong to the success state and get their texts up
            // front, so onPasswordSend mostly toggles visibility.
            titleText.text = LocaleHolder.getForgotMessageTitle()
            secondaryButton.setText(LocaleHolder.getForgotSuccessButton())
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.emailField.etInput)
            view.clearFocus()
            binding.emailField.run {
                // An empty field is not validated here, so pressing Done before typing shows no
                // required-field error; the check still runs on submit.
                if (getText().isNotEmpty()) {
                    validate()
                }
            }
            // Returning true consumes the Done action; any other action returns false and keeps
            // its default handling.
            return true
        }
        return false
    }

    private fun observeState() {
        collectWhenCreated()
        {
            // Each emitted outcome goes straight to handleState.
            viewModel.emailFlow.collect { handleState(it) }
        }
    }

    private fun handleState(state: AuthViewModel.AuthOutcome) {
        when (state) {
            AuthViewModel.AuthOutcome.Loading -> showLoading()
            is AuthViewModel.AuthOutcome.Success -> onPasswordSend(state)
            is AuthViewModel.AuthOutcome.Fail -> onPasswordSendFailed(state)
        }
    }

    private fun onPasswordSend(state: AuthViewModel.AuthOutcome.Success) {
        binding.apply {
            formLayout.setGone()
            footerLayout.setVisible()
            // Removing the icon hides the back arrow in the success state, leaving the secondary
            // button as the way out.
            toolbar.navigationIcon = null
            subtitleText.setGone()
            titleText.setVisible()
            val emailText = "\n" + emailField.getText()
            linkText.text = LocaleHolder.getForgotMessageDescription()
            // The same string is passed as both the first and third Triple element, and its click
            // listener is empty, so tapping the link runs no code here.
            linkText.applyClickableLinks(
                arrayOf(
                    Triple(
                        emailText,
                        View.OnClickListener { },
                        emailText
                    )
                ),
                this@ForgotPasswordActivity,
                ColorIds.colorExtra3,
                ResourcesCompat.getFont(
                    this@ForgotPasswordActivity,
                    FontIds.linkFont
                )
            )
        }
        hideLoading()
    }

    private fun onPasswordSendFailed(state: AuthViewModel.AuthOutcome.Fail) {
        hideLoading()
        // The failure message from the view model is shown as is, and the form stays visible for
        // another attempt.
        showSuccessAlert(state.message)
    }

    fun showLoading() {
        binding.apply {
            loadingView.showLoading()
        }
    }

    fun hideLoading() {
        binding.apply {
            loadingView.hideLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyExitTransitionDefault()
        // The binding must exist before observeState, because handleState writes to binding views.
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeState()
        bindListeners()
        bindTexts()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again and reapplies the status
        // bar color.
        mobilytics.trackScreen(ScreenName.FORGOT_PASSWORD)
        setStatusBarColorRes(ColorIds.color23)
    }

    private fun submitEmail() {
        binding.root.clearFocus()
        // The request is sent only when every validation rule passes. Otherwise validate() is left
        // to show the matching error on the field.
        if (binding.emailField.validate()) {
            viewModel.sendVerificationEmail(binding.emailField.getText())
        }
    }

    private fun onDoneClicked() {
        // Home is opened before finish(), so this screen leaves the back stack once the next one
        // starts.
        homeNavigator.openHome(this)
        finish()
        applyReverseTransition()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigateBackClicked(view: View) {
        finish()
        applyReverseTransition()
    }


    /**
     * Both fields are lateinit: reading one before injection throws. They are used only in
     * onResume and onDoneClicked.
     */
    @Inject
    lateinit var homeNavigator: HomeNavigator

    @Inject
    lateinit var mobilytics: Mobilytics
}
