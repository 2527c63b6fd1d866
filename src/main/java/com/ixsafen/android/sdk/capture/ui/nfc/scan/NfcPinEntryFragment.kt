/*
 * Collects a fixed-length PIN during an NFC scan and hands it to a view model shared with the
 * parent fragment. createInstance stores the PIN length and an optional remaining-attempt count in
 * the arguments. onViewCreated injects services, binds the view, then sets up the title, helper
 * text, input limit and buttons from those two values. The Continue button and the keyboard's Done
 * action both submit the PIN, and only when its length matches exactly; a missing attempt count
 * means the first attempt.
 */
package com.ixsafen.android.sdk.capture.ui.nfc.scan

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentNfcPinEntryBinding
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostViewModel
import com.ixsafen.android.sdk.capture.utils.colorFromAttr
import com.ixsafen.android.sdk.capture.utils.sendAccessibilityFocusEvent
import javax.inject.Inject

internal class NfcPinEntryFragment : Fragment(R.layout.ixsafen_fragment_nfc_pin_entry) {

    /**
     * Set in onViewCreated; the binding getter throws if it is read before then.
     */
    private var _binding: IxsafenFragmentNfcPinEntryBinding? = null

    private val binding: IxsafenFragmentNfcPinEntryBinding
        get() = _binding!!

    private val pinLength by lazy {
        requireArguments().getInt(PIN_LENGTH)
    }

    /**
     * A null count is stored as a null Bundle value, so getInt returns the -1 default and takeIf
     * turns it into null. A stored negative count also becomes null, which isFirstAttempt reads as
     * the first try.
     */
    private val attemptsLeft: Int? by lazy {
        requireArguments()
            .getInt(ATTEMPTS_LEFT, -1)
            .takeIf { it >= 0 }
    }

    /**
     * Scoped to the parent fragment, so submitting, skipping and the helper text all go through
     * state the parent also holds.
     */
    private val nfcHostViewModel: NfcHostViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @field:Inject
    lateinit var announcementService: AnnouncementService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must happen before announcementService is read further down.
        SdkController.getInstance()
            .getSdkComponent(requireContext())
            .inject(this)
        super.onViewCreated(view, savedInstanceState)
        _binding = IxsafenFragmentNfcPinEntryBinding.bind(view)

        bindTitle()
        bindDescription()
        bindEditText()
        bindRemainingAttemptsHelper()
        bindContinueButton()
        bindSkipButton()

        // With announcements on, the title gets accessibility focus after layout through post, and
        // the keyboard is not opened.
        if (announcementService.isEnabled) {
            binding.root.post {
                binding.title.sendAccessibilityFocusEvent()
            }
        } else {
            // Show the keyboard when announcements are disabled
            showKeyboard()
        }
    }

    private fun bindEditText() {
        // LengthFilter caps input at pinLength, so the field can never hold more digits than
        // isPinNumberFilled expects.
        binding.pinInputEditText.setFilters(arrayOf(InputFilter.LengthFilter(pinLength)))
        binding.pinInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && isPinNumberFilled()) {
                onContinueButtonClicked()
                true
            } else {
                false
            }
        }
    }

    private fun bindTitle() {
        binding.title.setText(getString(if (isFirstAttempt()) R.string.ixsafen_enter_pin_title else R.string.ixsafen_enter_pin_title_incorrect))
        val remainingAttemptText = nfcHostViewModel.getPinHelperText(resources, attemptsLeft)
        // Adds the helper text to the spoken title, so screen readers announce the remaining
        // attempts together with it.
        binding.title.contentDescription = "${binding.title.text}\n $remainingAttemptText"
    }

    private fun bindDescription() {
        binding.description.setText(getString(R.string.ixsafen_enter_pin_subtitle, pinLength))
    }

    private fun bindRemainingAttemptsHelper() {
        // Ignore remaining attempts warning if this is the user's first attempt
        if (isFirstAttempt()) {
            return
        }

        binding.helperLayout.visibility = View.VISIBLE
        val remainingAttemptText = nfcHostViewModel.getPinHelperText(resources, attemptsLeft)
        binding.helperText.setText(remainingAttemptText)

        // Only the last attempt gets the alert icon and negative tint. For example, attemptsLeft 2
        // shows the info icon in the default color.
        if (attemptsLeft == 1) {
            val context = requireContext()
            val negativeColor = context.colorFromAttr(R.attr.ixsafenColorContentNegative)
            binding.helperIcon.setImageResource(R.drawable.ixsafen_ic_alert)
            binding.helperIcon.imageTintList = ColorStateList.valueOf(negativeColor)
            binding.helperText.setTextColor(negativeColor)
        } else {
            binding.helperIcon.setImageResource(R.drawable.ixsafen_ic_info_disclaimer_stroke)
        }
    }

    private fun bindContinueButton() {
        // Sets the state before any edits, so an empty field starts with the button disabled
        // whenever pinLength is positive.
        updateContinueButtonState()
        binding.pinInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateContinueButtonState()
            }
        })
        binding.continueButton.setOnClickListener { onContinueButtonClicked() }
    }

    private fun bindSkipButton() {
        // The view model decides from the attempt count whether skipping is offered.
        binding.btnSkip.visibility = if (nfcHostViewModel.canSkipPin(attemptsLeft)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.btnSkip.setOnClickListener { nfcHostViewModel.onSkipPinClicked() }
    }

    private fun updateContinueButtonState() {
        binding.continueButton.appCompatButton.isEnabled = isPinNumberFilled()
    }

    private fun isFirstAttempt(): Boolean {
        return attemptsLeft == null
    }

    private fun isPinNumberFilled(): Boolean {
        // A null text gives a null length, which never equals pinLength and so counts as not
        // filled.
        return binding.pinInputEditText.text?.length == pinLength
    }

    private fun onContinueButtonClicked() {
        nfcHostViewModel.onPinEntered(binding.pinInputEditText.text.toString())
    }

    private fun showKeyboard() {
        // Focus the PIN field, then show the soft keyboard after a short delay
        binding.pinInputEditText.requestFocus()
        // The short delay after requestFocus gives the field time to take focus before
        // showSoftInput is called.
        binding.pinInputEditText.postDelayed({
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.pinInputEditText, InputMethodManager.SHOW_IMPLICIT)
        }, KEYBOARD_DELAY_MILLIS)
    }

    companion object {
        const val PIN_LENGTH = "pin_length"
        const val ATTEMPTS_LEFT = "attempts_left"
        const val KEYBOARD_DELAY_MILLIS = 50L

        /**
         * attemptsLeft null marks the first attempt; a count shows the incorrect-PIN title and the
         * helper row.
         */
        fun createInstance(pinLength: Int, attemptsLeft: Int?) =
            NfcPinEntryFragment().apply {
                arguments = bundleOf(
                    PIN_LENGTH to pinLength,
                    ATTEMPTS_LEFT to attemptsLeft
                )
            }
    }
}
