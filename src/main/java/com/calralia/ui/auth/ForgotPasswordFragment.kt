/*
 * Runs the forgot-password screen: the user types an email, it is checked against length and
 * format rules, and a valid address is sent to the shared auth view model as a reset request. The
 * view model's reset result is observed and drives the UI: loading shows the host activity's
 * spinner, an error hides it and shows the message, and success swaps the form for an "email sent"
 * panel that shows the address. The host activity must be a ChildActivityNew, because loading
 * state is shown through it by cast.
 */
package com.calralia.ui.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.hideKeyboard
import bb.setClickableLinks
import bb.setStatusBarColor
import bb.setupWindow
import bb.showError
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentForgotPasswordBinding
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.util.startHomeAfterForgotPassword
import dagger.hilt.android.AndroidEntryPoint
import fb.FontResources
import fc.ColorResources
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import o9.KycStringKeys
import o9.forgotPasswordCommonTitle
import o9.forgotPasswordDescription
import o9.forgotPasswordEmailFormatError
import o9.forgotPasswordEmailHint
import o9.forgotPasswordEmailLengthError
import o9.forgotPasswordEmailSentDescription
import o9.forgotPasswordSecondaryAction
import o9.forgotPasswordSubmit
import o9.forgotPasswordTitle
import qa.ResourceObserver
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.res.LayoutIds

@AndroidEntryPoint
class ForgotPasswordFragment :
    Hilt_ForgotPasswordFragment(LayoutIds.fragmentForgotPassword) {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var authNavigator: PreferenceStorage

    private val binding by ViewBindingDelegate(FragmentForgotPasswordBinding::class.java, this)
    /**
     * Scoped to this fragment, so the reset result survives configuration changes while the
     * fragment lives.
     */
    private val viewModel: AuthFlowViewModel by viewModels()

    private fun bindListeners() = with(binding) {
        // Focus is cleared first so the field stops editing before validation, and no request is
        // sent unless every rule passes.
        submitButton.setOnButtonClicked {
            root.clearFocus()
            if (emailField.validate()) {
                viewModel.requestPasswordReset(emailField.text)
            }
        }
        // Leaves the flow without waiting for a reset result.
        secondaryButton.setOnButtonClicked {
            navigateHomeAfterReset()
        }
        toolbar.setNavigationOnClickListener { finishOnBack(it) }

        // Only the Done action is handled; the lambda drops the KeyEvent.
        emailField.etInput?.setOnEditorActionListener { textView, actionId, _ ->
            onEditorAction(textView, actionId)
        }
    }

    /**
     * Home is started before this activity finishes, so the next screen is launched before the
     * current one is closed.
     */
    private fun navigateHomeAfterReset() {
        startHomeAfterForgotPassword()
        requireActivity().finish()
    }

    private fun finishOnBack(view: View) = requireActivity().finish()

    private fun onEditorAction(
        v: TextView,
        actionId: Int
    ): Boolean {
        // Returning true consumes Done; any other action returns false and keeps the keyboard's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requireActivity().hideKeyboard(binding.emailField.etInput)
            v.clearFocus()
            // An empty field is not validated, so pressing Done on a blank form shows no error
            // until Submit is tapped.
            if (binding.emailField.text.isNotEmpty()) binding.emailField.validate()
            return true
        }

        return false
    }
    private fun bindContent() = with(binding) {
        // Rules are given as minimum length, then email format.
        emailField.configure(
            listOf(
                MinLengthRule(KycStringKeys.forgotPasswordEmailLengthError()),
                EmailRule(KycStringKeys.forgotPasswordEmailFormatError())
            ),
            InputType.EMAIL
        )
        textTitleCommon.text = KycStringKeys.forgotPasswordCommonTitle()
        descriptionText.setText(KycStringKeys.forgotPasswordDescription())
        emailField.setHint(KycStringKeys.forgotPasswordEmailHint())
        submitButton.setText(KycStringKeys.forgotPasswordSubmit())
        titleText.setText(KycStringKeys.forgotPasswordTitle())
        secondaryButton.setText(KycStringKeys.forgotPasswordSecondaryAction())
    }

    /**
     * Bound to the view lifecycle, so updates stop once the view is destroyed and resume with a
     * new view.
     */
    private fun observeState() = viewModel.resetPasswordResult().observe(viewLifecycleOwner, ResourceObserver {
        onResourceChanged(it)
    })

    private fun onResourceChanged(event: Resource<*>) {
        when (event.status) {
            // The spinner is hidden before the error is shown, so the message is not covered by
            // the loading state.
            Status.ERROR -> {
                (requireActivity() as ChildActivityNew).hideLoading()
                showError(event.message)
            }

            Status.LOADING -> {
                (requireActivity() as ChildActivityNew).showLoading()
            }

            // The toolbar's back icon is removed on success, so the user can only leave through
            // the secondary button.
            Status.SUCCESS -> {
                binding.layoutForgotPassword.setGone()
                binding.layoutEmailSent.setVisible()
                binding.toolbar.navigationIcon = null
                binding.textTitleCommon.setGone()

                val highlightedText = "\n" + binding.emailField.text
                binding.textEmailSentDesc.text =
                    KycStringKeys.forgotPasswordEmailSentDescription(highlightedText)

                // The address is styled with the highlight colour and font, but its click listener
                // does nothing.
                binding.textEmailSentDesc.setClickableLinks(
                    arrayOf(
                        Triple(
                            highlightedText,
                            View.OnClickListener(::onNoOpClick),
                            highlightedText
                        )
                    ),
                    requireContext(),
                    ColorResources.highlight,
                    ResourcesCompat.getFont(requireContext(), FontResources.highlight)
                )

                (requireActivity() as ChildActivityNew).hideLoading()
            }

            // Redirects have no effect on this screen.
            Status.REDIRECT -> {
            }
        }
    }

    private fun onNoOpClick(view: View) {
        // do nothing
    }

    override fun onResume() {
        super.onResume()
        // Window, status bar and analytics are reapplied on every resume, so the screen is tracked
        // each time it returns to the foreground.
        setupWindow()
        mobilytics.trackScreen(ScreenName.FORGOT_PASSWORD)

        setStatusBarColor(ColorResources.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reset result is observed before the listeners are bound, so no submit can happen
        // before the observer is attached.
        observeState()
        bindListeners()
        bindContent()
    }
}
