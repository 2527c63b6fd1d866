/*
 * Shows the signed-in user's account details (first and last name, email, newsletter opt-in) and
 * lets the user save name changes or open the change-email, change/create-password and
 * delete-account screens. Fields are first filled from the stored session in onViewCreated, then
 * refilled by populateFields after the email screen returns or when
 * ChangePasswordFragment.loginSource holds a flag on resume. Saving validates the first name,
 * sends a UserNameUpdate through userData, and observeAccountData turns the resulting status into
 * a loading state, an error, or a success message plus a user refresh. Status handling casts the
 * host activity to ChildActivity, so the fragment must be hosted by one.
 */
package com.calvania.calralia.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import fields.FieldId
import fields.FieldValidator
import com.calvania.calralia.R
import com.calvania.calralia.databinding.FragmentAccountBinding
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserNameUpdate
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.ui.auth.ChildActivity
import com.calvania.calralia.util.autoCleared
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.enterAnimationUp
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startChangePassword
import com.calvania.calralia.util.startDeleteAccountReason
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calralia.designsystem.inputviews.rules.ValidationRule
import localization.LocalizationManager
import javax.inject.Inject

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment()  {

    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Snapshot of the session taken once in onViewCreated; the newsletter check on save compares
     * against this snapshot, not against a session refreshed later.
     */
    private var session: Login? = null

    private var binding: FragmentAccountBinding by autoCleared()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        // Set before returning the root so layout expressions that use localizationManager have it
        // when first bound.
        binding.localizationManager = localizationManager
        return binding.root
    }

    /**
     * Runs on return from the change-email screen; the static isFinishOnResume flag, not
     * resultCode, decides whether a success message is shown, and it is reset so the message
     * appears only once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ChangeEmailFragment.isFinishOnResume) {
            ChangeEmailFragment.isFinishOnResume = false
            showSucces(localizationManager.text("messages.success.email-change"))
        }
        // Refreshes fields whatever the result, so a cancelled change simply redisplays the
        // current session values.
        populateFields()
    }

    override fun onResume() {
        super.onResume()
        // loginSource is a static flag left by the password screen; "social" means a password was
        // created and "regular" means one was changed, and any other value does nothing.
        when (ChangePasswordFragment.loginSource) {
            "social" -> {
                populateFields()
                showSucces(localizationManager.text("messages.success.password-created"))
                // Cleared so the message is not shown again on the next resume.
                ChangePasswordFragment.loginSource = ""
            }
            "regular" -> {
                showSucces(localizationManager.text("messages.success.password-updated"))
                populateFields()
                ChangePasswordFragment.loginSource = ""
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonTitle(localizationManager.text("scenes.account.information.navigation-title"))
        setupValidation()
        observeAccountData()
        // The force-unwraps below require a stored session; a null session, or a null isNewsletter
        // on its user, throws here.
        session = preferenceStorage.session
        // Falls back to the full name when no first name is stored
        binding.textInputName.setText(
            if (session!!.user.firstName.isNullOrEmpty()) {
                session!!.user.name
            } else {
                session!!.user.firstName!!
            }
        )
        session!!.user.lastName?.let {
            binding.textInputLastName.setText(it)
        }
        binding.textInputEmail.setText(session!!.user.email)
        // The non-null assertion also applies on save, where isNewsletter is checked again.
        binding.newsletterCheckbox.isChecked = session!!.user.isNewsletter!!
        binding.saveButton.setOnButtonClicked {
            // Only the first name has rules; the last name gets a null validator list in
            // setupValidation.
            if (FieldValidator.validate(binding.textInputName)) {
                userData.getAccountUpdateData(UserNameUpdate(binding.textInputName.text,
                    binding.textInputLastName.text,
                    binding.newsletterCheckbox.isChecked
                ))
                // Sends the sign-up event only when the box changes from off to on relative to the
                // snapshot; for example, snapshot false and box checked sends the event with the
                // email, while snapshot true sends nothing. It fires right after the update
                // request, before any success status arrives.
                if (binding.newsletterCheckbox.isChecked && !session!!.user.isNewsletter!!) {
                    val eventManager = EventManager()
                    val eventName = EventName.newsletter_sign_up
                    val bundle = Bundle().apply {
                        putString("email", session!!.user.email)
                    }
                    eventManager.sendEvent(
                        EventCategory(
                            eventName,
                            bundle
                        )
                    )
                }
            }
        }
        binding.changeEmailButton.setOnClickListener {
            startChangeEmail()
        }
        // canSetPassword selects the create-password label; otherwise a masked placeholder and the
        // change label show that a password already exists.
        if (session?.user!!.canSetPassword) {
            binding.changePasswordButton.text = localizationManager.text("scenes.account.information.create-button")
        }
        else {
            binding.textInputPassword.hint = localizationManager.text("placeholders.text.field.current-password")
            binding.textInputPassword.setText("******")
            binding.changePasswordButton.text = localizationManager.text("scenes.account.information.change-button")

        }
        binding.deleteAccountTitle.text = localizationManager.text("scenes.account.information.delete-account-title")
        binding.deleteAccountSubtitle.text = localizationManager.text("scenes.account.information.delete-account-subtitle")
        binding.deleteAccountButton.text = localizationManager.text("scenes.account.information.delete-account-button")
        binding.changePasswordButton.setOnClickListener { startChangePassword() }
        binding.deleteAccountButton.setOnClickListener { startDeleteAccountReason() }
        handleIntentExtras()
    }

    fun handleIntentExtras() {
        // At most one screen opens, with the change-password extra taking precedence; each extra
        // is removed after use so that running onViewCreated again does not reopen the screen.
        if (requireActivity().intent.getBooleanExtra("extra_shouldOpenChangePassword", false)) {
            startChangePassword()
            requireActivity().intent.removeExtra("extra_shouldOpenChangePassword")
        } else if (requireActivity().intent.getBooleanExtra("extra_shouldOpenChangeEmail", false)) {
            startChangeEmail()
            requireActivity().intent.removeExtra("extra_shouldOpenChangeEmail")
        }
    }

    fun setupValidation() {
        binding.textInputName.setValidators(
            listOf(
                ValidationRule(localizationManager.text("messages.error.first-name-required")),
                ValidationRule(localizationManager.text("messages.error.first-name-minimum-lenght"), 2)
            ),
            FieldId.FIRST_NAME
        )
        // Registers the last name field under its FieldId with no rules, so it never blocks
        // saving.
        binding.textInputLastName.setValidators(null, FieldId.LAST_NAME)
        binding.textInputPassword.isClickable = false
        binding.textInputEmail.isClickable = false
    }

    private fun observeAccountData() {
        userData.getUserAccountData().observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    showSucces(
                        localizationManager.text("messages.success.account-informations-updated")
                    )
                    // After a successful update, the user data is fetched again through the call
                    // matching the stored login type; any other login type skips the fetch but
                    // still hides loading.
                    when(preferenceStorage.session?.loginType){
                        LoginType.REGULAR.value -> userData.userMe()
                        LoginType.GOOGLE.value -> userData.getGoogleUserDatas()
                        LoginType.FACEBOOK.value -> userData.getFacebookSignInData()
                    }
                    (activity as ChildActivity).hideLoading()
                }
                Status.LOADING -> (activity as ChildActivity).showLoading()
                Status.ERROR -> {
                    (activity as ChildActivity).hideLoading()
                    showError(it.message)
                }
                else -> {}
            }
        })
    }

    /**
     * Unlike onViewCreated, only non-null first name and email values overwrite the fields, there
     * is no fallback to the full name, and the last name and newsletter box are left unchanged.
     */
    fun populateFields() {
        preferenceStorage.session?.user?.firstName?.let { binding.textInputName.setText(it) }
        preferenceStorage.session?.user?.email?.let { binding.textInputEmail.setText(it) }
        // Both branches set the same hint; only the create branch leaves the password text as it
        // was.
        if (preferenceStorage.session?.user?.canSetPassword == true) {
            binding.changePasswordButton.text = localizationManager.text("scenes.account.information.create-button")
            binding.textInputPassword.hint = localizationManager.text("placeholders.text.field.current-password")

        } else {
            binding.changePasswordButton.text = localizationManager.text("scenes.account.information.change-button")
            binding.textInputPassword.hint = localizationManager.text("placeholders.text.field.current-password")
            binding.textInputPassword.setText("******")
        }
    }

    fun startChangeEmail() {
        // Request code 0 is not checked in onActivityResult, which reacts to any result.
        startActivityForResult(Intent(this.requireContext(), ChangeEmailFragment::class.java),0)
        activity?.enterAnimationUp()
    }

}
