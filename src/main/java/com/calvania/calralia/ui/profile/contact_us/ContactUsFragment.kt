/*
 * Shows a contact form, checks its fields and hands a filled-in Contact to ContactUsViewModel
 * through the ContactUsListener interface. When the view is created, it copies the source argument
 * into the view model and binds localization. It then logs a screen-viewed event and wires the
 * click handler and the view model event observers. Last, it prefills the name and email from the
 * stored session for logged-in users and attaches the validation rules. The view model drives the
 * loading overlay and the messages through events, and a success event clears the form.
 */
package com.calvania.calralia.ui.profile.contact_us

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Contact
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.view.input_views.CalraliaTextfield
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentContactUsBinding
import fieldvalidation.FieldId
import fieldvalidation.FieldValidator
import localization.LocalizationManager
import validationrule.EmailRule
import validationrule.LengthRule
import validationrule.ValidationRule
import javax.inject.Inject

@AndroidEntryPoint
class ContactUsFragment : Hilt_ContactUsFragment<FragmentContactUsBinding, ContactUsViewModel>(
    R.layout.fragment_contact_us
) {

    override val viewModel: ContactUsViewModel by viewModels()
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage
    @Inject
    lateinit var localizationManager: LocalizationManager

    private var listener: ContactUsListener? = null

    /**
     * loadArguments runs first so viewModel.source is set before any submission can send it with
     * analytics. Validation rules are attached last, at the end of prefillFields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        setupScreen()
        setupListeners()
        prefillFields()
    }

    private fun loadArguments() {
        // When there is no arguments bundle, source falls back to "default", the same value the
        // view model starts with.
        viewModel.source = arguments?.let {
            ContactUsFragmentArgs.fromBundle(it).source
        } ?: kotlin.run {
            "default"
        }
    }

    private fun setupListeners() {
        // The view model is reached only through ContactUsListener, so the submit path depends on
        // submitContact alone.
        listener = viewModel

        binding.toolbar.setNavigationOnClickListener {
            findNavController().V()
        }

        binding.button.setOnButtonClicked {
            binding.root.clearFocus()

            // An invalid form stops here, before postContact, so no loading overlay is shown and
            // nothing is sent.
            if (!isFormValid()) return@setOnButtonClicked

            // Contact takes its values by position, so this order (name, last name, phone, email,
            // subject, message, ICCID) must match its constructor.
            listener?.submitContact(

                Contact(
                    binding.textInputName.text,
                    binding.textInputLastName.text,
                    binding.textInputPhone.text,
                    binding.textInputEmail.text,
                    binding.textInputSubject.text,
                    binding.textInputMessage.text,
                    binding.textInputIccid.text)
            )
        }

        // Fires after a successful post; resetFields decides which fields survive.
        observeEvent(viewModel.successEvent) {
            resetFields()
        }

        observeEvent(viewModel.hideLoadingEvent) {
            hideLoading()
        }

        observeEvent(viewModel.showLoadingEvent) {
            showLoading()
        }

        observeEvent(viewModel.successMessageEvent) {
            showSucces(it)
        }

        observeEvent(viewModel.errorMessageEvent) {
            showError(it)
        }
    }

    private fun setupValidation() {

        binding.textInputName.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.first-name-required")),
            ValidationRule(localizationManager.getString("messages.error.first-name-minimum-lenght"), 2)
        ), FieldId.FIRST_NAME)

        binding.textInputLastName.setValidationRules(null, FieldId.LAST_NAME)

        binding.textInputPhone.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.phone-number-required"))
        ), FieldId.PHONE_NUMBER)

        binding.textInputEmail.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.email-required")),
            EmailRule(localizationManager.getString("messages.error.email-valid"))
        ), FieldId.EMAIL)

        binding.textInputSubject.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.subject-required"))
        ), FieldId.REGULAR)

        binding.textInputMessage.setValidationRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.message-required"), 1)
        ), FieldId.REGULAR)

        binding.textInputMessage.setLines(4)

        // When an ICCID is entered, it must be 18 to 22 characters long. setMaxLength(22) below
        // matches the rule's upper bound.
        binding.textInputIccid.setValidationRules(listOf(
            LengthRule(
                localizationManager.getString("messages.error.iccid-lenght"),
                18,
                22
            )
        ), FieldId.ICCID)

        binding.textInputIccid.setMaxLength(22)
    }

    private fun setupScreen() {
        bindLocalization()
        sendScreenViewedEvent()
    }

    private fun sendScreenViewedEvent() {
        // A new EventManager is built for each call, and this event carries an empty Bundle.
        EventManager().sendEvent(
            EventCategory(
                EventName.more_info_screen_viewed,
                Bundle()))
    }

    private fun isFormValid(): Boolean {

        // Last name is not passed in, so it never blocks a submission here; the ICCID is optional,
        // so its length rule is checked only when one is entered.
        return FieldValidator.validate(
            binding.textInputName,
            binding.textInputPhone,
            binding.textInputEmail,
            binding.textInputSubject,
            binding.textInputMessage
        ) && (binding.textInputIccid.text.isEmpty() || binding.textInputIccid.validate())
    }

    private fun resetFields() {

        // Logged-in users keep the name, last name and email that prefillFields took from the
        // session. Every user loses the message, phone, subject and ICCID.
        if (!preferenceStorage.isLoggedIn) {
            binding.textInputName.clearText()
            binding.textInputEmail.clearText()
            binding.textInputLastName.clearText()
        }

        binding.textInputMessage.clearText()
        binding.textInputPhone.clearText()
        binding.textInputSubject.clearText()
        binding.textInputIccid.clearText()

        binding.root.clearFocus()
    }

    fun prefillFields() {
        if (preferenceStorage.isLoggedIn) {

            // Falls back to the user's name when firstName is null or empty. With no session, null
            // is passed.
            if (preferenceStorage.session?.user?.firstName.isNullOrEmpty()) {
                binding.textInputName.setInputText(preferenceStorage.session?.user?.name)
            } else {
                binding.textInputName.setInputText(preferenceStorage.session?.user?.firstName)
            }

            // Last name is set only when the session has one, unlike email, which is passed even
            // when null.
            preferenceStorage.session?.user?.lastName?.let { binding.textInputLastName.setInputText(it) }
            binding.textInputEmail.setInputText(preferenceStorage.session?.user?.email)
        }

        // Runs whether or not the user is logged in, so the rules are always attached after any
        // prefilled text is in place.
        setupValidation()
    }

    private fun bindLocalization() {
        binding.setLocalizationManager(localizationManager)
    }

    fun showLoading() {
        binding.loadingView.show()
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }
}
