/*
 * Shows a PIN entry screen for the email given in the navigation arguments and renders
 * VerifyQuaroBexViewModel's state as a loader, an alert or a verified result. onViewCreated fills
 * the texts, starts collecting state and wires the verify button and the resend text. onResume
 * then tracks the screen and sets up the toolbar each time it runs. Once the PIN is verified, the
 * screen posts a fragment result and navigates up.
 */
package com.calralia.quarobex.presentation.verifypin

import analytics.Mobilytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvania.calralia.R
import com.calralia.common.databinding.ActivationScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.hideKeyboard
import app.extensions.showInfoAlertForFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.localization.enterPinTitle
import app.localization.getOrganisationVerifyWithPinButton
import app.localization.joinYourOrganisationTitle
import app.localization.otpDescription
import app.localization.otpRequiredError
import app.localization.otpResendButton
import com.calralia.mobilytics.event.navigation.ScreenName
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenStarted

@AndroidEntryPoint
class VerifyQuaroBexFragment : Hilt_VerifyQuaroBexFragment(R.layout.activation_screen) {

    @Inject
    lateinit var mobilytics: Mobilytics

    private val viewModel: VerifyQuaroBexViewModel by viewModels()
    private val binding: ActivationScreenBinding by FragmentViewBindingDelegate(ActivationScreenBinding::class.java, this)

    /**
     * Supplies the email that is used both to verify the PIN and to request a new one.
     */
    private val navArgs: VerifyPinArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        initObservers()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen tracks it again. Because
        // onResume follows onViewCreated, setupToolbar also replaces the hint text that bindTexts
        // set.
        mobilytics.trackScreen(ScreenName.CORPORATE_MODE_VERIFY_PIN)
        setupToolbar()
    }

    private fun renderUiState(uiState: VerifyPinUiState) {
        when (uiState) {
            is VerifyPinUiState.Loading -> showLoading()

            is VerifyPinUiState.Verified -> {
                hideLoading()
                // Loading is hidden before navigating away, so the loader does not stay visible if
                // this screen is shown again.
                returnVerifiedResult()
            }

            is VerifyPinUiState.Error -> {
                hideLoading()
                showInfoAlertForFragment(uiState.message)
            }

            is VerifyPinUiState.InvalidPin -> {
                hideLoading()
                // Clears the typed digits, so a rejected PIN must be entered again. The view model
                // also emits this state after a successful resend, so a new code clears the field
                // too.
                binding.pinView.text?.clear()
                showInfoAlertForFragment(uiState.message)
            }

            is VerifyPinUiState.Idle -> Unit
        }
    }

    private fun setupListeners() {
        binding.button.onButtonClicked = {
            val pin = binding.pinView.text?.toString().orEmpty()
            if (viewModel.isValidPin(pin)) {
                viewModel.verifyPin(navArgs.email, pin)
            } else {
                showInfoAlertForFragment(LocaleHolder.otpRequiredError())
            }
        }

        binding.messageText.setOnClickListener {
            viewModel.requestPin(navArgs.email)
        }
    }

    private fun bindTexts() {
        binding.apply {
            hintText.text = LocaleHolder.joinYourOrganisationTitle()
            messageText.text = LocaleHolder.otpResendButton()
            button.setText(LocaleHolder.getOrganisationVerifyWithPinButton())
            titleText.text = LocaleHolder.otpDescription()
        }
    }

    private fun returnVerifiedResult() {
        // The bundle is empty, so the result key alone signals success to a listener registered
        // under it, before this screen is popped.
        setFragmentResult(PIN_VERIFICATION_RESULT, Bundle.EMPTY)
        findNavController().navigateUp()
    }

    private fun showLoading() {
        binding.loading.showLoading()
    }

    private fun hideLoading() {
        binding.loading.hideLoading()
    }

    private fun initObservers() {
        collectViewWhenStarted {
            viewModel.state.collectLatest { renderUiState(it) }
        }
    }

    private fun setupToolbar() {
        binding.apply {
            hintText.text = LocaleHolder.enterPinTitle()
            toolbar.setNavigationOnClickListener {
                // The keyboard is hidden before leaving, so it does not stay open over the
                // previous screen.
                requireActivity().hideKeyboard()
                findNavController().navigateUp()
            }
        }
    }
}

private const val PIN_VERIFICATION_RESULT = "pinVerificationResult"
