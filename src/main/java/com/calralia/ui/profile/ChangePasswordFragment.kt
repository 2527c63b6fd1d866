/*
 * Lets the user either set a first password or change an existing one, depending on the loaded
 * user's canSetPassword flag. The view model's uiState feeds observeAuthState, and a Success state
 * adapts the form and wires the submit button through showUserForm. onSubmit validates the
 * relevant fields and calls sendPasswordUpdate, which sends the update through UserObserver and
 * sets awaitingPasswordUpdate. The account-data observer then finishes the activity on success,
 * but only once that flag is set, and records the result in the shared isChange value. Validation
 * rules and observers are attached in onViewCreated, and onResume reloads the user each time the
 * screen resumes.
 */
package com.calralia.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.setStatusBarColor
import bb.setToolbarTitle
import bb.showErrorMessage
import cb.ViewBindingDelegate
import com.calralia.app.R
import com.calralia.app.databinding.FragmentChangePasswordBinding
import com.calralia.designsystem.inputviews.FieldValidator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.PasswordRules
import com.calralia.model.User
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.shared.model.UserObserver
import com.calralia.shared.model.UserUpdate
import com.calralia.ui.auth.ChildActivityNew
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import o9.KycStringKeys
import o9.Strings
import qa.ResourceObserver
import preferences.PreferenceStorage
import analytics.Mobilytics
import sj.ChangePasswordViewModel
import ya.launchInViewLifecycle
import app.localization.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE
import app.localization.LocaleHolder

@AndroidEntryPoint
class ChangePasswordFragment :
    Hilt_ChangePasswordFragment(R.layout.fragment_change_password) {

    @Inject
    lateinit var factory: PreferenceStorage

    @Inject
    lateinit var userData: UserObserver

    @Inject
    lateinit var mobilytics: Mobilytics

    private val viewModel: ChangePasswordViewModel by viewModels()
    /**
     * Becomes true only after sendPasswordUpdate has sent a request. Without it, any successful
     * account-data emission would record isChange and close the screen before the user submitted
     * anything.
     */
    private var awaitingPasswordUpdate = false
    private val binding by ViewBindingDelegate(FragmentChangePasswordBinding::class.java, this)

    companion object {
        // Held in the companion object, so every instance shares one value and it outlives the
        // fragment. It is reset to "" in onViewCreated and set to "social" or "regular" after a
        // successful update.
        var isChange = ""
    }

    /**
     * Checks only the new and confirm fields, because this path is used when the current-password
     * field is hidden.
     */
    private fun isFormValid(): Boolean {
        return FieldValidator.validate(
            binding.confirmPasswordField,
            binding.textInputNewPassword
        )
    }

    /**
     * The confirm rule is given textInputNewPassword itself, so the mismatch check compares
     * against whatever that field holds at validation time.
     */
    private fun setupValidation() {

        binding.currentPasswordField.setRules(
            PasswordRules.required(
                Strings.currentPasswordRequired(KycStringKeys),
            ),
            InputType.PASSWORD
        )

        binding.textInputNewPassword.setRules(
            PasswordRules.confirm(
                Strings.newPasswordRequired(KycStringKeys),
                LocaleHolder.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE,
                Strings.passwordUppercaseError(KycStringKeys),
                Strings.passwordNumberError(KycStringKeys)
            ),
            InputType.PASSWORD
        )

        binding.confirmPasswordField.setRules(
            PasswordRules.confirmPassword(
                Strings.confirmPasswordRequired(KycStringKeys),
                Strings.passwordMismatchError(KycStringKeys),
                binding.textInputNewPassword
            ),
            InputType.PASSWORD
        )
    }


    private fun observeAuthState() {
        launchInViewLifecycle {
            // The code after the when runs for every state, Loading included. All three fields are
            // emptied, and each is focused and then unfocused in turn, so no field stays focused.
            viewModel.uiState().collectLatest { state ->
                when (state) {
                    ChangePasswordViewModel.State.Loading -> (activity as? ChildActivityNew)?.showLoading()
                    is ChangePasswordViewModel.State.Success -> {
                        (activity as? ChildActivityNew)?.hideLoading()
                        showUserForm(state.user)
                    }

                    is ChangePasswordViewModel.State.Error -> {
                        (activity as? ChildActivityNew)?.hideLoading()
                        showErrorMessage(state.message)
                    }
                }

                binding.currentPasswordField.clear()
                binding.textInputNewPassword.clear()
                binding.confirmPasswordField.clear()

                binding.currentPasswordField.requestFocus()
                binding.textInputNewPassword.requestFocus()
                binding.confirmPasswordField.requestFocus()

                binding.currentPasswordField.clearFocus()
                binding.textInputNewPassword.clearFocus()
                binding.confirmPasswordField.clearFocus()
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observer stops when the view is destroyed even though
     * the fragment may live on.
     */
    private fun observeUserAccountData() =
        userData.getUserAccountData().observe(viewLifecycleOwner, ResourceObserver {
            handleAccountResource(it)
        })

    /**
     * Example: a SUCCESS with data true after a submit sets isChange to "social". Null data keeps
     * the previous value. Any other status is ignored, while ERROR shows its message even when no
     * update is pending.
     */
    private fun handleAccountResource(resource: Resource<*>) {
        if (resource.status == Status.SUCCESS && awaitingPasswordUpdate) {
            isChange = when (resource.data as Boolean?) {
                true -> "social"
                false -> "regular"
                null -> isChange
            }

            (activity as? ChildActivityNew)?.hideLoading()
            requireActivity().finish()
        } else if (resource.status == Status.ERROR) {
            (activity as? ChildActivityNew)?.hideLoading()
            showErrorMessage(resource.message)
        }
    }

    /**
     * Both branches set the flag after the call. The set-password branch leaves out
     * currentPassword because that field is hidden for such users.
     */
    private fun sendPasswordUpdate(user: User) {
        (activity as? ChildActivityNew)?.showLoading()

        if (user.canSetPassword) {
            userData.getPasswordUpdateData(
                UserUpdate(
                    newPassword = binding.textInputNewPassword.text,
                    password2 = binding.confirmPasswordField.text,
                ),
                user.canSetPassword
            )
            awaitingPasswordUpdate = true
        } else {
            userData.getPasswordUpdateData(
                UserUpdate(
                    currentPassword = binding.currentPasswordField.text,
                    newPassword = binding.textInputNewPassword.text,
                    password2 = binding.confirmPasswordField.text,
                ),
                user.canSetPassword
            )
            awaitingPasswordUpdate = true
        }
    }

    /**
     * Runs on each Success state and replaces the click handler, so onSubmit always gets the most
     * recently loaded user.
     */
    private fun showUserForm(user: User) = with(binding) {
        button.setOnButtonClicked { onSubmit(user) }
        // Users who can only set a password have no current password to enter
        currentPasswordField.visibility = if (user.canSetPassword) {
            setToolbarTitle(Strings.setPasswordTitle(KycStringKeys))
            button.setText(Strings.setPasswordButton(KycStringKeys))
            View.GONE
        } else {
            setToolbarTitle(Strings.changePasswordTitle(KycStringKeys))
            button.setText(Strings.changePasswordButton(KycStringKeys))
            View.VISIBLE
        }
    }

    /**
     * Users who can only set a password skip the current-password check. Everyone else must pass
     * validation of all three fields.
     */
    private fun onSubmit(user: User) {

        when {
            user.canSetPassword -> {
                submitIfValid(user)
            }

            !user.canSetPassword -> {
                if (FieldValidator.validate(
                        binding.currentPasswordField,
                        binding.confirmPasswordField,
                        binding.textInputNewPassword
                    )) {
                    sendPasswordUpdate(user)
                }
            }
        }
    }

    /**
     * Returns whether the form passed validation and the update was sent.
     */
    private fun submitIfValid(user: User): Boolean {
        return if (isFormValid()) {
            sendPasswordUpdate(user)
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume emits new states, and each state clears the form and re-runs
        // showUserForm on Success.
        viewModel.loadUser(false)
        mobilytics.trackScreen(ScreenName.CHANGE_PASSWORD)
        setStatusBarColor(ColorResources.BACKGROUND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.currentPasswordField.setHint(Strings.currentPasswordHint(KycStringKeys))
        binding.textInputNewPassword.setHint(Strings.newPasswordHint(KycStringKeys))
        binding.confirmPasswordField.setHint(Strings.confirmPasswordHint(KycStringKeys))

        observeAuthState()
        observeUserAccountData()

        setupValidation()

        // Cleared after the observers are attached, so a value from an earlier screen is not
        // carried over until a new successful update sets it.
        isChange = ""
    }
}
