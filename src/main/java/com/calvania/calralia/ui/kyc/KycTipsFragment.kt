/*
 * Shows a screen of identity-verification tips and reports the user's choice back to the previous
 * screen. The description text and its privacy-policy links depend on the operator's agreement
 * type in the navigation arguments. onCreateView reads those arguments and inflates the
 * data-binding layout, and onViewCreated then fills in the text and attaches click handlers, so
 * args is set before setupViews runs. Continue and the toolbar's navigation button both post a
 * fragment result under "kyc_tips_agreements_accepted", with a boolean under the same key, and
 * then pop back.
 */
package com.calvania.calralia.ui.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.KycAgreementType
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.startPrivacyPolicy
import com.calvania.calralia.util.statusBarColor
import com.calvania.calralia.util.extensions.toUriOrNull
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentKycTipsBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class KycTipsFragment : Hilt_KycTipsFragment() {
    @Inject lateinit var preferenceStorage: IPreferenceStorage
    @Inject lateinit var localizationManager: LocalizationManager
    
    /**
     * Null when the fragment has no arguments; every read uses safe calls, so a missing pack falls
     * through to the no-agreement text.
     */
    private var args: KycTipsArgs? = null
    private lateinit var dataBinding: FragmentKycTipsBinding
    private var rootView: View? = null
    private var isInflated = false

    private fun onPrivacyPolicyClick(v: View) {
        startPrivacyPolicy()
    }

    private fun bindAgreementPolicy() {
        // Only AGREEMENT_CHECKBOX selects the checkbox wording; AGREEMENT, the other type that
        // setupDescription routes here, gets the plain agreement text.
        val key = if (args?.pack?.operator?.kycType == KycAgreementType.AGREEMENT_CHECKBOX) {
            "scenes.ekyc.tips.agreement-checkbox-policy"
        } else {
            "scenes.ekyc.tips.agreement-policy"
        }
        dataBinding.content.tvDescription?.text = localizationManager.getString(key)
        // Reads back the localized text just set and swaps in the operator's legal name; when the
        // operator or its name is missing, the placeholder becomes an empty string.
        dataBinding.content.tvDescription?.text = dataBinding.content.tvDescription?.text.toString().replace(
            "{operatorName}",
            args?.pack?.operator?.operatorLegalName.orEmpty()
        )
        // Each Triple passed to makeLinks pairs a placeholder token with its click handler and the
        // localized label for that link.
        dataBinding.content.tvDescription?.makeLinks(
            arrayOf(
                Triple(
                    "{operatorPrivacyPolicy}",
                    View.OnClickListener {
                        // Opens the web screen only when the operator's privacy URL converts to a
                        // Uri; otherwise the tap does nothing.
                        args?.pack?.operator?.privacyPolicyUrl.toUriOrNull()?.let {
                            findNavController().navigate(KycTipsFragmentDirections.toWeb(args?.pack?.operator?.privacyPolicyUrl))
                        }
                    },
                    localizationManager.getString("global.privacy")
                ),
                Triple(
                    "{providerPrivacyPolicy}",
                    View.OnClickListener {
                        // The provider URL comes from the localized strings, so it is checked the
                        // same way before navigating.
                        localizationManager.getString("url.identity.authentication.provider-privacy-policy").toUriOrNull()?.let {
                            findNavController().navigate(KycTipsFragmentDirections.toWeb(localizationManager.getString("url.identity.authentication.provider-privacy-policy")))
                        }
                    },
                    localizationManager.getString("scenes.ekyc.tips.provider-policy")
                ),
                Triple(
                    "{calraliaPrivacyPolicy}",
                    View.OnClickListener(::onPrivacyPolicyClick),
                    localizationManager.getString("scenes.ekyc.tips.calralia-policy")
                )
            ),
            requireContext(),
            R.color.primary_text,
            ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_semi_bold)
        )
    }

    /**
     * Posting true and navigating up happen together, so the previous screen only sees acceptance
     * once this screen closes.
     */
    private fun onContinueClick(v: View) {
        when {
            // A visible checkbox must be ticked before the agreement counts as accepted
            dataBinding.content.checkbox?.visibility == View.VISIBLE -> {
                when {
                    // When the visible checkbox is not ticked, no result is posted and the screen
                    // stays open with an error message.
                    dataBinding.content.isChecked -> {
                        setFragmentResult(
                            "kyc_tips_agreements_accepted",
                            bundleOf(
                                "kyc_tips_agreements_accepted" to true
                            )
                        )
                        findNavController().navigateUp()
                    }
                    else -> {
                        showError(localizationManager.getString("messages.error.kyc-tips-agreement-not-checked"))
                    }
                }
            }

            else -> {
                // With the checkbox hidden, or absent from the layout because the binding field is
                // nullable, continuing counts as acceptance.
                setFragmentResult(
                    "kyc_tips_agreements_accepted",
                    bundleOf(
                        "kyc_tips_agreements_accepted" to true
                    )
                )
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Uses the same result key and bundle key as onContinueClick, so one listener on the previous
     * screen receives both outcomes.
     */
    private fun onDeclineClick(v: View) {
        setFragmentResult(
            "kyc_tips_agreements_accepted",
            bundleOf(
                "kyc_tips_agreements_accepted" to false
            )
        )
        findNavController().navigateUp()
    }

    /**
     * No pack, or any kycType other than the two agreement types (including null), leads to the
     * no-agreement text.
     */
    private fun setupDescription() {
        if (args?.hasPack() == true) {
            when (args?.pack?.operator?.kycType) {
                KycAgreementType.AGREEMENT_CHECKBOX, KycAgreementType.AGREEMENT -> {
                    bindAgreementPolicy()
                }
                else -> bindNoAgreementPolicy()
            }
        } else {
            bindNoAgreementPolicy()
        }
    }

    /**
     * Has no operator placeholder or operator privacy link, so only the provider and app policy
     * links are attached.
     */
    private fun bindNoAgreementPolicy() {
        dataBinding.content.tvDescription?.text = localizationManager.getString("scenes.ekyc.tips.no-agreement-policy")
        dataBinding.content.tvDescription?.makeLinks(
            arrayOf(
                Triple(
                    "{providerPrivacyPolicy}",
                    View.OnClickListener {
                        localizationManager.getString("url.identity.authentication.provider-privacy-policy").toUriOrNull()?.let {
                            findNavController().navigate(KycTipsFragmentDirections.toWeb(localizationManager.getString("url.identity.authentication.provider-privacy-policy")))
                        }
                    },
                    localizationManager.getString("scenes.ekyc.tips.provider-policy")
                ),
                Triple(
                    "{calraliaPrivacyPolicy}",
                    View.OnClickListener(::onPrivacyPolicyClick),
                    localizationManager.getString("scenes.ekyc.tips.calralia-policy")
                )
            ),
            requireContext(),
            R.color.primary_text,
            ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_semi_bold)
        )
    }

    fun setupViews() {
        // Handing the manager to the layout before binding the description lets the layout's own
        // expressions resolve localized strings.
        dataBinding.localizationManager = localizationManager
        setupDescription()
        dataBinding.navigationTitle.text = localizationManager.getString("scenes.ekyc.tips.navigation-title")
    }

    fun setupListeners() {
        dataBinding.continueButton.setOnClickListener(::onContinueClick)
        dataBinding.toolbar.setNavigationOnClickListener(::onDeclineClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // Arguments are parsed again on each view creation, so args reflects the current
            // bundle before setupViews reads it.
            args = KycTipsArgs.fromBundle(it)
        }
        if (!isInflated) {
            dataBinding = DataBindingUtil.inflate<FragmentKycTipsBinding>(
                inflater,
                R.layout.fragment_kyc_tips,
                container,
                false
            ).also {
                rootView = it.root
            }
        }
        // Returns the binding's root view, which onViewCreated then receives.
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the status bar colour is applied again when the user comes back
        // from the web screen.
        statusBarColor(R.color.windowBackground)
    }

    /**
     * Runs after onCreateView, so dataBinding and args are ready when the views and listeners are
     * set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    companion object
}
