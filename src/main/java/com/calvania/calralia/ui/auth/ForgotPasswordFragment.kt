/*
 * Runs the forgot-password screen: the user enters an e-mail, it is checked against local rules,
 * and a valid address is sent through AuthViewModel.forgotPassword. Events from
 * forgotPasswordResult drive the host's loading view and, on success, swap the form layout for an
 * e-mail-sent layout that shows the address. The fragment casts its activity to ChildActivityNew,
 * so it has to be hosted there. onViewCreated sets up observation, listeners and validation rules
 * after onCreateView has built the binding, which all three read.
 */
package com.calvania.calralia.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.hideActionBar
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.startHomeAfterForgotPassword
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentForgotPasswordBinding
import extensions.hide
import extensions.show
import fields.FieldId
import javax.inject.Inject
import localization.LocalizationManager
import com.calralia.designsystem.inputviews.rules.EmailRule
import com.calralia.designsystem.inputviews.rules.ValidationRule

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

	private val viewModel by viewModels<AuthViewModel>()

	@Inject
	lateinit var preferenceStorage: IPreferenceStorage

	@Inject
	lateinit var localizationManager: LocalizationManager
	/**
	 * Assigned in onCreateView, and read by each later method, so none of them may run before the
	 * view is created.
	 */
	lateinit var dataBinding: FragmentForgotPasswordBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		dataBinding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_forgot_password,
			container,
			false
		)
		// The layout receives the manager so its bound texts can be looked up through it.
		dataBinding.localizationManager = localizationManager
		return dataBinding.root
	}

	override fun onResume() {
		super.onResume()
		// The action bar is hidden again on every resume, not only the first time.
		hideActionBar()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeResponse()
		bindListeners()
		setupEmailValidation()
	}

	private fun bindListeners() {
		with(dataBinding) {
			buttonSubmit.setOnButtonClicked {
				root.clearFocus()
				// validate checks the rules set in setupEmailValidation; the request is sent only
				// when it returns true.
				if (inputEmail.validate()) {
					viewModel.forgotPassword(inputEmail.text)
				}
			}
			buttonDone.setOnButtonClicked {
				// The home screen is started first, and then the host activity is finished.
				startHomeAfterForgotPassword()
				requireActivity().finish()
			}
			toolbar.setNavigationOnClickListener {
				requireActivity().finish()
			}
			// On the IME done action the keyboard is hidden and focus cleared; an empty field is
			// not validated, so pressing done on it triggers no rule. Returning true consumes the
			// action, and any other action returns false.
			inputEmail.etInput?.setOnEditorActionListener { textView, actionId, _ ->
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					requireActivity().hideKeyboard(inputEmail.etInput)
					textView.clearFocus()
					if (inputEmail.text.isNotEmpty()) {
						inputEmail.validate()
					}
					true
				} else {
					false
				}
			}
		}
	}

	private fun setupEmailValidation() {
		// The rules are given in order: the required-text rule first, then the e-mail format rule,
		// each with its own localized message.
		dataBinding.inputEmail.setValidationRules(
			listOf(
				ValidationRule(localizationManager.getText("messages.error.email-required")),
				EmailRule(localizationManager.getText("messages.error.email-valid"))
			),
			FieldId.EMAIL
		)
	}

	private fun observeResponse() {
		viewModel.forgotPasswordResult.observe(viewLifecycleOwner, EventObserver { result ->
			when (result.status) {
				Status.SUCCESS -> {
					dataBinding.layoutForgotPassword.hide()
					dataBinding.layoutEmailSent.show()
					// Clearing the icon removes the toolbar's back arrow on the success layout,
					// leaving buttonDone as the visible way out.
					dataBinding.toolbar.navigationIcon = null
					dataBinding.textTitleCommon.hide()
					dataBinding.textEmailSentDesc.makeLinks(
						Triple(
							"{email}",
							View.OnClickListener { view -> onEmailLinkClick(view) },
							"\n${dataBinding.inputEmail.text}"
						)
						, context = requireContext(), colorResId = R.color.primary_text, typeface = ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_text)
					)
					(activity as ChildActivityNew).hideLoading()
				}
				// Loading only shows the host's loading view, which also makes the host ignore
				// back presses.
				Status.LOADING -> (activity as ChildActivityNew).showLoading()
				Status.ERROR -> {
					(activity as ChildActivityNew).hideLoading()
					// On error the loading view is hidden before the message is shown, so the form
					// can be edited and submitted again.
					showError(result.message)
				}
			}
		})
	}

	private fun onEmailLinkClick(view: View) {
		// Tapping the e-mail address does nothing
	}
}
