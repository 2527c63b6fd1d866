/*
 * Lets the user either create a password or change an existing one. The form is chosen by whether
 * the stored session user can set a password, in which case no current password is asked for, or
 * must change one, in which case the current password is required. Submitting validates the
 * fields, sends a UserUpdate through the injected UserObserver and marks the request as pending.
 * The fragment observes userAccountData, and on a success that follows its own submit it records
 * loginSource, reloads the user, clears the form and finishes the host activity. The host activity
 * must be a ChildActivityNew, because the observer casts to it to show and hide loading.
 */
package com.calvania.calralia.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.FragmentChangePasswordBinding
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.model.UserUpdate
import com.calvania.calralia.shared.type.LoginType
import com.calvania.calralia.ui.auth.ChildActivityNew
import com.calvania.calralia.util.autoCleared
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.prefs.IPreferenceStorage
import javax.inject.Inject
import localization.LocalizationManager
import rules.MatchRule
import rules.ValidationRule
import validation.FieldId
import validation.FieldValidator

class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    private var binding by autoCleared<FragmentChangePasswordBinding>()

    @Inject lateinit var preferenceStorage: IPreferenceStorage
    @Inject lateinit var localizationManager: LocalizationManager
    @Inject lateinit var userData: UserObserver

    /**
     * Becomes true only after a submit passes validation and the request is sent. Until then a
     * SUCCESS event only hides the loading indicator and does not finish the activity.
     */
    var isPasswordUpdateRequested = false
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false)
        binding.setLocalizationManager(localizationManager)
        // Passes the session user's canSetPassword to the layout variable; it is null when no
        // session or user is stored.
        binding.setCanSetPassword(preferenceStorage.getSession()?.user?.canSetPassword)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to viewLifecycleOwner and is registered before the submit listener,
        // so results of any submit reach it.
        observeUserAccountData()
        setupValidators()
        // loginSource lives in the companion object, so every instance shares it. It is cleared
        // each time this fragment's activity is created and set again only after a successful
        // update.
        loginSource = ""
        binding.submitButton.setOnButtonClicked {
            val user = preferenceStorage.getSession()?.user
            // When canSetPassword is true, only the new and retyped fields are validated and
            // passwordCurrent is left out of the update. When it is false or null, all three
            // fields are validated and the current password is sent as well.
            if (user?.canSetPassword == true) {
                if (isRetypeValid()) {
                    userData.getPasswordUpdateData(
                        UserUpdate(
                        password = binding.newPasswordInput.text,
                        passwordConfirmation = binding.retypePasswordInput.text)
                    )
                    // Set right after the request call, so the next SUCCESS event is handled as
                    // the answer to this submit.
                    isPasswordUpdateRequested = true
                }
            } else if (FieldValidator.validate(binding.currentPasswordInput, binding.retypePasswordInput, binding.newPasswordInput)) {
                userData.getPasswordUpdateData(UserUpdate(
                    passwordCurrent = binding.currentPasswordInput.text,
                    password = binding.newPasswordInput.text,
                    passwordConfirmation = binding.retypePasswordInput.text)
                )
                isPasswordUpdateRequested = true
            }
        }
        val user = preferenceStorage.getSession()?.user
        // A null value (no session or user) falls to else and leaves the layout's default title
        // and button text.
        when (user?.canSetPassword) {
            true -> {
                commonTitle(localizationManager.getString("scenes.change.password.navigation-title-create"))
                binding.submitButton.setText(localizationManager.getString("scenes.account.information.create-button"))
            }
            false -> {
                commonTitle(localizationManager.getString("scenes.change.password.navigation-title-change"))
                binding.submitButton.setText(localizationManager.getString("scenes.account.information.change-button"))
            }
            else -> {}
        }
    }

    /**
     * The current and new passwords each need a value and at least 6 characters. The retype field
     * needs a value and must match the new password input it is tied to through matchWith.
     */
    private fun setupValidators() {
        binding.currentPasswordInput.setRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.password-required")),
            ValidationRule(localizationManager.getString("messages.error.password-minimum-lenght"), 6)
        ), FieldId.PASSWORD)

        binding.newPasswordInput.setRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.new-password-required")),
            ValidationRule(localizationManager.getString("messages.error.new-password-minimum-lenght"), 6)
        ), FieldId.PASSWORD)

        binding.retypePasswordInput.setRules(listOf(
            ValidationRule(localizationManager.getString("messages.error.retype-new-password-required")),
            MatchRule(localizationManager.getString("messages.error.retype-new-password-not-match")).apply { matchWith(binding.newPasswordInput)
            }
        ), FieldId.PASSWORD)
    }


    /**
     * Checks only the retype and new fields, for the set-password path where the current-password
     * input takes no part.
     */
    private fun isRetypeValid(): Boolean {
        return FieldValidator.validate(binding.retypePasswordInput, binding.newPasswordInput)
    }

    companion object {
        var loginSource = ""
    }

    private fun observeUserAccountData() {
        userData
            .userAccountData
            .observe(viewLifecycleOwner, EventObserver { resource ->
                (activity as ChildActivityNew).showLoading()

                when (resource.status) {
                    Status.SUCCESS -> {
                        if (isPasswordUpdateRequested) {
                            // Stores "social" when the session user could set a password and
                            // "regular" when they changed one. A null value leaves loginSource as
                            // it was set in onActivityCreated.
                            when (preferenceStorage.getSession()?.user?.canSetPassword) {
                                true -> {
                                    loginSource = "social"
                                }
                                false -> {
                                    loginSource = "regular"
                                }
                                else -> {}
                            }
                            // Runs as the callback of userMe with the activity. Inside it, user
                            // data is fetched again according to the stored login type. An unknown
                            // or null type skips that fetch but still clears the form and finishes
                            // the activity.
                            userData.userMe(requireActivity()) {
                                when (preferenceStorage.getSession()?.loginType) {
                                    LoginType.REGULAR.value -> {
                                        userData.userMe()
                                    }
                                    LoginType.GOOGLE.value -> {
                                        userData.getGoogleUserDatas()
                                    }
                                    LoginType.FACEBOOK.value -> {
                                        userData.getFacebookSignInData()
                                    }
                                }
                                // Each input is reset, then all are focused in turn and then
                                // unfocused, before finish closes the activity and this fragment
                                // with it.
                                binding.currentPasswordInput.reset()
                                binding.newPasswordInput.reset()
                                binding.retypePasswordInput.reset()

                                binding.currentPasswordInput.requestFocus()
                                binding.newPasswordInput.requestFocus()
                                binding.retypePasswordInput.requestFocus()

                                binding.currentPasswordInput.clearFocus()
                                binding.newPasswordInput.clearFocus()
                                binding.retypePasswordInput.clearFocus()

                                requireActivity().finish()
                            }
                        }
                        (activity as ChildActivityNew).hideLoading()
                    }

                    // Hides loading and shows the resource message. isPasswordUpdateRequested
                    // stays true, so a later success still finishes the activity.
                    Status.ERROR -> {
                        (activity as ChildActivityNew).hideLoading()
                        showError(resource.message)
                    }

                    else -> {}
                }
            })
    }
}
