/*
 * Runs a contact form screen backed by ContactUsViewModel. When the view is created, it reads the
 * subject key from the navigation arguments into the view model, wires the toolbar, the send
 * button and the view model's event streams, binds labels, collects UI state and then asks for
 * subjects. Each Prefilled or Subjects state fills in name, last name and email and installs
 * validation rules on the fields; a Subjects state also turns the subject field into the anchor of
 * a popup list. Sending builds a ContactRequest from the current field texts only when validation
 * passes. The popup lives in one field, which is built lazily and then dismissed and cleared when
 * the view is destroyed.
 */
package com.calralia.ui.profile.contactus

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import analytics.Mobilytics
import com.calralia.app.databinding.FragmentContactUsBinding
import com.calralia.app.databinding.LayoutContactUsSubjectDropdownBinding
import com.calralia.util.findNavController
import com.calvania.calralia.R
import contact.ContactUsFragmentArgs
import contact.SubjectDropdownAdapter
import coroutines.repeatOnStarted
import dagger.hilt.android.AndroidEntryPoint
import delegates.ViewBindingProperty
import extensions.setStatusBarColor
import extensions.showError
import extensions.showToast
import inputs.ContactFormValidator
import inputs.FieldType
import javax.inject.Inject
import models.ContactRequest
import models.Subject
import observers.observe
import com.calralia.mobilytics.event.navigation.ScreenName
import translations.Translations
import translations.contactUsDescription
import translations.contactUsTitle
import translations.emailHint
import translations.emailInvalidError
import translations.emailRequiredError
import translations.iccidHint
import translations.iccidLengthError
import translations.lastNameHint
import translations.messageHint
import translations.messageRequiredError
import translations.nameHint
import translations.nameRequiredError
import translations.nameTooShortError
import translations.phoneNumberHint
import translations.phoneNumberRequiredError
import translations.sendButtonText
import translations.subjectRequiredError
import translations.subjectSelectHint
import validation.LengthRule
import validation.PatternRule
import validation.RequiredRule
import app.localization.LocaleHolder
import app.localization.emailPlaceholder
import app.localization.lastNamePlaceholder
import app.localization.invalidEmailError

/**
 * Hilt injects mobilytics into this fragment before onResume uses it to track the screen.
 */
@AndroidEntryPoint
class ContactUsFragment : Hilt_ContactUsFragment<ContactUsViewModel>(R.layout.fragment_contact_us) {

    /**
     * The delegate is tied to this fragment's view, and every use of binding here runs from
     * onViewCreated or from callbacks registered there.
     */
    private val binding by ViewBindingProperty(FragmentContactUsBinding::class.java, this)
    override val viewModel: ContactUsViewModel by viewModels()

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Stays null when the fragment has no arguments bundle, in which case initNavArgs falls back
     * to the "default" subject key.
     */
    private var navArgs: ContactUsFragmentArgs? = null
    /**
     * Built on the first focus of the subject field and then reused; onDestroyView dismisses it
     * and sets it to null, so the next view builds a new one against the new binding.
     */
    private var subjectPopup: PopupWindow? = null

    // ─────────────────────────────────────────
    // Form Validation
    // ─────────────────────────────────────────

    private val isFormValid: Boolean
        get() = ContactFormValidator.validate(
            nameField = binding.textInputName,
            phoneField = binding.phoneNumberField,
            emailField = binding.textInputEmail,
            subjectField = binding.textInputSubject,
            messageField = binding.messageField
        ) && (binding.iccidField.text.isEmpty() || binding.iccidField.validate()) && viewModel.canSubmit

    // ─────────────────────────────────────────
    // Field Reset
    // ─────────────────────────────────────────

    private fun resetFieldStates() {
        // For a logged-in user the name, email and last name fields are skipped, so only the
        // remaining fields have their state reset.
        if (!viewModel.isUserLoggedIn) {
            binding.textInputName.resetState()
            binding.textInputEmail.resetState()
            binding.textInputLastName.resetState()
        }
        binding.messageField.resetState()
        binding.phoneNumberField.resetState()
        binding.textInputSubject.resetState()
        binding.iccidField.resetState()
        // Clearing focus from the root takes focus away from whichever field still holds it after
        // the reset.
        binding.root.clearFocus()
    }

    // ─────────────────────────────────────────
    // Navigation Arguments
    // ─────────────────────────────────────────

    private fun initNavArgs() {
        arguments?.let {
            navArgs = ContactUsFragmentArgs.fromBundle(it)
        }
        // The fallback applies when there are no arguments or when subjectKey is null; the key is
        // set before collectState calls initialize and before loadSubjects runs.
        viewModel.setSubjectKey(navArgs?.subjectKey ?: "default")
    }

    // ─────────────────────────────────────────
    // Listeners
    // ─────────────────────────────────────────

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().c0()
        }

        binding.sendButton.setOnButtonClicked {
            binding.root.clearFocus()
            // isFormValid runs name, phone, email, subject and message through
            // ContactFormValidator, accepts an empty ICCID or validates a filled one, and also
            // requires viewModel.canSubmit; if any check fails, nothing is sent.
            if (isFormValid) {
                // The request carries the raw texts of the fields plus the view model's
                // selectedSubject, so subjectText is whatever the subject field shows, for example
                // the title that the dropdown filled in.
                viewModel.submitContact(
                    ContactRequest(
                        nameSurname = binding.textInputName.text,
                        lastName = binding.textInputLastName.text,
                        phone = binding.phoneNumberField.text,
                        email = binding.textInputEmail.text,
                        subjectText = binding.textInputSubject.text,
                        message = binding.messageField.text,
                        number = binding.iccidField.text,
                        subject = viewModel.selectedSubject,
                    )
                )
            }
        }

        // Any emission on events resets the field states, whatever its value.
        observe(viewModel.events) { resetFieldStates() }
        observe(viewModel.showLoaderEvents) { showLoader() }
        observe(viewModel.hideLoaderEvents) { hideLoader() }
        observe(viewModel.toastEvents) { showToast(it) }
        observe(viewModel.errorEvents) { showError(it) }
    }

    // ─────────────────────────────────────────
    // Bind Labels
    // ─────────────────────────────────────────

    private fun bindLabels() = with(binding) {
        // Most labels come from Translations, while the last name and email hints come from
        // LocaleHolder.
        titleText.text = contactUsTitle(Translations)
        descriptionText.text = contactUsDescription(Translations)
        textInputName.setHint(nameHint(Translations))
        textInputLastName.setHint(LocaleHolder.lastNamePlaceholder())
        textInputEmail.setHint(LocaleHolder.emailPlaceholder())
        phoneNumberField.setHint(phoneNumberHint(Translations))
        iccidField.setHint(iccidHint(Translations))
        messageField.setHint(messageHint(Translations))
        sendButton.setText(sendButtonText(Translations))
    }

    // ─────────────────────────────────────────
    // Setup Fields
    // ─────────────────────────────────────────

    private fun setupFields() {
        with(binding) {
            // The name field gets two rules: a plain RequiredRule and a second one with the
            // too-short message and the argument 2.
            textInputName.setup(
                rules = listOf(
                    RequiredRule(nameRequiredError(Translations)),
                    RequiredRule(nameTooShortError(Translations), 2)
                ),
                type = FieldType.FIRST_NAME
            )
            // A null rule list leaves the last name without validation.
            textInputLastName.setup(rules = null, type = FieldType.LAST_NAME)
            phoneNumberField.setup(
                rules = listOf(RequiredRule(phoneNumberRequiredError(Translations))),
                type = FieldType.PHONE_NUMBER
            )
            // Email must be present and must then pass the PatternRule that carries the
            // invalid-email message.
            textInputEmail.setup(
                rules = listOf(
                    RequiredRule(emailRequiredError(Translations)),
                    PatternRule(LocaleHolder.invalidEmailError)
                ),
                type = FieldType.EMAIL
            )
            textInputSubject.setup(
                rules = listOf(RequiredRule(subjectRequiredError(Translations))),
                type = FieldType.REGULAR
            )
            setupRegularField()
            setupIccidField()
        }
    }

    private fun setupIccidField() {
        binding.iccidField.setup(
            rules = listOf(LengthRule(iccidLengthError(Translations), 18, 22)),
            type = FieldType.ICCID
        )
        // The hard limit matches the upper bound of the length rule, so the field cannot hold more
        // than 22 characters while an entered number shorter than 18 still fails validation (the
        // field is optional, so an empty one passes).
        binding.iccidField.setMaxLength(22)
    }

    /**
     * The message field is required, with the argument 1, and is shown with four lines.
     */
    private fun setupRegularField() {
        binding.messageField.setup(
            rules = listOf(RequiredRule(messageRequiredError(Translations), 1)),
            type = FieldType.REGULAR
        )
        binding.messageField.setLines(4)
    }

    // ─────────────────────────────────────────
    // Subject Dropdown
    // ─────────────────────────────────────────

    private fun showSubjectDropdown(anchor: View, subjects: List<Subject>) {
        val adapter = SubjectDropdownAdapter(requireContext(), subjects)
        // The popup takes the anchor's width at the moment it is built, so the list lines up with
        // the subject field.
        val popupWidth = anchor.width

        val popup = PopupWindow(
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(null)
            isOutsideTouchable = true
        }

        val dropdownBinding =
            LayoutContactUsSubjectDropdownBinding.inflate(layoutInflater, null, false)

        with(dropdownBinding.subjectList) {
            this.adapter = adapter
            // A non-null item is stored in the view model and its title is shown in the subject
            // field; a null item leaves the selection as it was, and either way the field loses
            // focus and the popup closes.
            setOnItemClickListener { _, _, position, _ ->
                val selected = adapter.getItem(position)
                if (selected != null) {
                    viewModel.setSelectedSubject(selected)
                    binding.textInputSubject.prefill(selected.title)
                }
                binding.textInputSubject.clearFocus()
                subjectPopup?.dismiss()
            }
        }

        popup.contentView = dropdownBinding.root
        // The popup is only stored here; the caller shows it with showAsDropDown.
        subjectPopup = popup
    }

    // ─────────────────────────────────────────
    // State Collection
    // ─────────────────────────────────────────

    private fun collectState() {
        // Labels are bound before initialize and before collection starts, so the default hints
        // are in place before any state arrives.
        bindLabels()
        viewModel.initialize()
        // Collection restarts each time the lifecycle reaches started, so the latest state is
        // applied again, including setupFields.
        repeatOnStarted {
            viewModel.uiState.collect { state ->
                when (state) {

                    ContactUsUiState.Loading -> {
                        showLoader()
                    }

                    is ContactUsUiState.Prefilled -> {
                        hideLoader()
                        // A Prefilled state takes the subject hint from the state and leaves the
                        // subject field editable.
                        binding.textInputSubject.setHint(state.hint)
                        binding.textInputName.prefill(state.name)
                        binding.textInputLastName.prefill(state.lastName)
                        binding.textInputEmail.prefill(state.email)
                        // Rules are installed again on every Prefilled or Subjects emission, after
                        // the prefilled values are written.
                        setupFields()
                    }

                    is ContactUsUiState.Subjects -> {
                        hideLoader()
                        binding.textInputSubject.setHint(subjectSelectHint(Translations))
                        binding.textInputName.prefill(state.name)
                        binding.textInputLastName.prefill(state.lastName)
                        binding.textInputEmail.prefill(state.email)
                        setupFields()

                        // With no editing and no keyboard, focusing the field serves only to open
                        // the list.
                        binding.textInputSubject.makeNonEditable()
                        binding.textInputSubject.disableKeyboard()
                        // The subject field acts as a dropdown anchor instead of a text input
                        binding.textInputSubject.setOnFocused {
                            val anchor: View = binding.textInputSubject
                            // Any open popup is dismissed first; it is built only when none
                            // exists, so the list keeps the subjects of the state that first built
                            // it until the view is destroyed.
                            subjectPopup?.dismiss()
                            if (subjectPopup == null) {
                                showSubjectDropdown(anchor, state.subjects)
                            }
                            // The negative y offset moves the popup up by the field's height, so
                            // it covers the field: for a field 56 px high, showAsDropDown places
                            // it 56 px above the anchor's bottom edge, at the field's top.
                            subjectPopup?.showAsDropDown(anchor, 0, -anchor.height)
                            // Dropping focus lets the next tap focus the field again and reopen
                            // the list.
                            binding.textInputSubject.clearFocus()
                        }
                    }
                }
            }
        }
    }

    // ─────────────────────────────────────────
    // Loader
    // ─────────────────────────────────────────

    override fun showLoader() { binding.progressBar.show() }
    override fun hideLoader() { binding.progressBar.hide() }

    // ─────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing keeps the popup from staying on screen over a destroyed view, and clearing it
        // forces a rebuild on the next view.
        subjectPopup?.dismiss()
        subjectPopup = null
    }

    override fun onResume() {
        super.onResume()
        // The status bar colour and screen tracking run on every resume, so each return to this
        // screen is tracked again.
        setStatusBarColor(R.color.nav_background)
        mobilytics.trackScreen(ScreenName.CONTACT_US)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation arguments come first so the subject key is set, listeners are registered
        // before state collection, and loadSubjects is requested last.
        initNavArgs()
        setupListeners()
        collectState()
        viewModel.loadSubjects()
    }
}
