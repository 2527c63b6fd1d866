// The e-mail change's first step, written from its caller (AccountActivity starts it for a result with the current
// address): ChangeEmailViewModel sends a PIN to that address, the screen checks the PIN the user types, and answers
// RESULT_OK once it is right, or the "error" extra when the change can't go on. Its layout is the common PIN screen's.
package com.calralia.editprofile.changeemail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.extensions.showErrorAlert
import app.localization.LocaleHolder
import app.localization.confirmEmailDescription
import app.localization.continueButton
import app.localization.otpNavigationTitle
import app.localization.otpResendButton
import app.util.collectWhenStarted
import com.calralia.common.databinding.ActivationScreenBinding

class ChangeEmailVerifyPinActivity : BaseChangeEmailVerifyPinActivity() {

    private val viewModel: ChangeEmailViewModel by viewModels()
    private lateinit var binding: ActivationScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivationScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.hintText.text = LocaleHolder.otpNavigationTitle()
        binding.titleText.text = LocaleHolder.confirmEmailDescription(intent.getStringExtra(EXTRA_EMAIL).orEmpty())
        binding.messageText.text = LocaleHolder.otpResendButton()
        binding.messageText.setOnClickListener { viewModel.retry() }
        binding.button.setText(LocaleHolder.continueButton())
        binding.button.onButtonClicked = { viewModel.verifyPin(binding.pinView.text?.toString()) }

        collectWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    ChangeEmailViewModel.ChangeEmailState.Idle -> binding.loading.hideLoading()
                    ChangeEmailViewModel.ChangeEmailState.Loading -> binding.loading.showLoading()
                    ChangeEmailViewModel.ChangeEmailState.Success -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    is ChangeEmailViewModel.ChangeEmailState.Error -> {
                        binding.loading.hideLoading()
                        if (state.terminal) {
                            setResult(RESULT_CANCELED, Intent().putExtra("error", state.message))
                            finish()
                        } else {
                            showErrorAlert(state.message)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_EMAIL = "extra_email"

        fun newIntent(context: Context, email: String): Intent =
            Intent(context, ChangeEmailVerifyPinActivity::class.java).putExtra(EXTRA_EMAIL, email)
    }
}
