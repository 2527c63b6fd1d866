/*
 * Shows the identity-verification tips screen and reports back to the calling screen whether the
 * user accepted the agreements. The navigation arguments are parsed once in onCreate into
 * tipsArgs, which bindTexts and the agreement helpers read once the view exists. The agreement
 * type, parsed from its raw name, decides whether a terms checkbox is shown and which policy text
 * gets clickable links to the operator, provider and contact policies. Continue checks the
 * checkbox only while it is visible. Both continue and close set a Boolean result under
 * KYC_TIPS_AGREEMENTS_ACCEPTED_KEY and then pop the back stack.
 */
package com.calralia.kyc.presentation.tips

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.resources.ColorIds
import com.calralia.kyc.databinding.FragmentKycTipsBinding
import com.calralia.moreinfo.startPrivacyPolicy
import com.calralia.sdk.model.KycAgreementType
import com.calralia.sdk.model.KycProvider
import dagger.hilt.android.AndroidEntryPoint
import com.calvania.calralia.R
import app.callback.applyClickableLinks
import app.extensions.setStatusBarColorFromResource
import app.extensions.showSuccessAlertForFragment
import javax.inject.Inject
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import app.localization.LocaleHolder
import app.localization.continueButton
import app.localization.destinationAddressTipsDescription
import app.localization.getEkycAgreementCheckboxPolicy
import app.localization.getEkycAgreementPolicy
import app.localization.getEkycNoAgreementPolicyTip
import app.localization.getEkycTipsDescription
import app.localization.getEkycTipsPrivacyPolicyLink
import app.localization.getKycAgreementError
import app.localization.identityProviderPrivacyPolicyUrl
import app.localization.identityVerificationSubtitle
import app.localization.identityVerificationTitle
import app.localization.ixsafenPrivacyPolicyUrl
import app.localization.operatorsPrivacyPolicyLabel
import app.localization.providersPrivacyPolicyLabel
import preferences.PreferenceStorage
import app.navigation3.navigateWithDirection
import analytics.Mobilytics
import app.localization.ekycTipsTitle

@AndroidEntryPoint
class KycTipsFragment : Hilt_KycTipsFragment(R.layout.fragment_kyc_tips) {
    private val binding: FragmentKycTipsBinding by FragmentViewBindingDelegate(FragmentKycTipsBinding::class.java, this)
    @Inject lateinit var viewModelFactory: PreferenceStorage
    @Inject lateinit var mobilytics: Mobilytics
    /**
     * This is null when the fragment has no arguments; every reader uses safe calls, so the screen
     * then falls back to the general description and the no-agreement tip.
     */
    private var tipsArgs: KycTipsFragmentArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed here, before onViewCreated, because bindTexts reads tipsArgs while it fills the
        // views.
        val oldArgs = arguments?.let { KycTipsFragmentArgs.fromBundle(it) }
        tipsArgs = oldArgs
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the web destination tracks the screen again.
        mobilytics.trackScreen(ScreenName.KYC_TIPS)
    }

    override fun onStart() {
        super.onStart()

        setStatusBarColorFromResource(ColorIds.colorExtra17)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        bindClickListeners()
    }

    private fun bindTexts() {
        binding.headingText.text = LocaleHolder.identityVerificationTitle
        binding.bodyText.text = LocaleHolder.ekycTipsTitle
        binding.footerLinkText.text = LocaleHolder.identityVerificationSubtitle
        // Only an explicit true selects the destination-address text; false or missing arguments
        // use the general tips description.
        if (tipsArgs?.isDestinationRequired == true) {
            binding.footerText.text = LocaleHolder.destinationAddressTipsDescription
        } else {
            binding.footerText.text = LocaleHolder.getEkycTipsDescription()
        }
        binding.actionButton.text = LocaleHolder.continueButton()
        updateAgreementUi()
    }

    fun bindClickListeners() {
        binding.actionButton.setOnClickListener { onNextClick() }
        binding.toolbar.setNavigationOnClickListener { onCloseClick() }
    }

    private fun onNextClick() {
        // The checkbox gates continuing only while it is visible, which happens only for
        // AGREEMENT_CHECKBOX; a hidden or null checkbox view goes straight to acceptance.
        if (
            binding.termsCheckbox.getCheckbox()
                ?.visibility == View.VISIBLE
        ) {
            if (binding.termsCheckbox.isChecked() == true) {
                finishWithAcceptance()
                return
            } else {
                // The user stays on the screen and sees the agreement error, and no fragment
                // result is set.
                showSuccessAlertForFragment(LocaleHolder.getKycAgreementError())
                return
            }
        } else {
            finishWithAcceptance()
        }
    }

    private fun onCloseClick() {
        // Closing reports false under the same key the continue path uses, so the previous screen
        // gets an explicit refusal rather than no result.
        setFragmentResult(
            KYC_TIPS_AGREEMENTS_ACCEPTED_KEY,
            bundleOf(KYC_TIPS_AGREEMENTS_ACCEPTED_KEY to false),
        )
        findNavController().popBackStack()
    }

    private fun finishWithAcceptance() {
        // The result is set before popping, so the listener on the previous screen receives true
        // when it comes back into view.
        setFragmentResult(
            KYC_TIPS_AGREEMENTS_ACCEPTED_KEY,
            bundleOf(KYC_TIPS_AGREEMENTS_ACCEPTED_KEY to true),
        )
        findNavController().popBackStack()
    }

    private fun updateAgreementUi() {
        // Agreement text appears only in one-time flows; every other flow gets the no-agreement
        // tip whatever the agreement type.
        if (tipsArgs?.isOneTime == true) {
            when (getAgreementType()) {
                KycAgreementType.AGREEMENT, KycAgreementType.AGREEMENT_CHECKBOX -> showAgreementText()
                KycAgreementType.NO_AGREEMENT -> showNoAgreementText()
            }
        } else {
            showNoAgreementText()
        }
    }

    private fun getAgreementType(): KycAgreementType {
        // Missing tips data or a missing raw name falls back to NO_AGREEMENT; a present name is
        // mapped by KycAgreementType.fromString.
        return tipsArgs?.kycTipsData?.kycAgreementTypeRawName?.let {
            KycAgreementType.fromString(it)
        } ?: KycAgreementType.NO_AGREEMENT
    }

    private fun showNoAgreementText() {
        // Hiding the checkbox makes onNextClick accept without checking it.
        binding.termsCheckbox.hideCheckbox()

        binding.termsCheckbox.getTvDescription()?.text =
            LocaleHolder.getEkycNoAgreementPolicyTip(LocaleHolder.providersPrivacyPolicyLabel)

        // Only the provider and contact links are attached here, because this text has no operator
        // policy label.
        binding.termsCheckbox.getTvDescription()
            ?.let { anchor ->
                anchor.applyClickableLinks(
                    arrayOf(createProviderSpan(), createContactSpan()),
                    requireContext(),
                    ColorIds.colorExtra3,
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.source_sans_pro_semi_bold,
                    ),
                )
            }
    }

    private fun showAgreementText() {
        // updateAgreementUi sends only AGREEMENT and AGREEMENT_CHECKBOX here, so the else branch
        // handles plain AGREEMENT.
        if (getAgreementType() == KycAgreementType.AGREEMENT_CHECKBOX) {
            binding.termsCheckbox.showCheckbox()

            binding.termsCheckbox.getTvDescription()?.text =
                LocaleHolder.getEkycAgreementCheckboxPolicy(
                    LocaleHolder.providersPrivacyPolicyLabel,
                    LocaleHolder.operatorsPrivacyPolicyLabel,
                )
        } else {
            binding.termsCheckbox.hideCheckbox()

            binding.termsCheckbox.getTvDescription()?.text =
                LocaleHolder.getEkycAgreementPolicy(
                    LocaleHolder.providersPrivacyPolicyLabel,
                    LocaleHolder.operatorsPrivacyPolicyLabel,
                )
        }

        // An operator-policy link is added ahead of the provider and contact links, because both
        // agreement texts set above include the operator label.
        binding.termsCheckbox.getTvDescription()?.let {
            it.applyClickableLinks(
                arrayOf(
                    Triple(
                        LocaleHolder.operatorsPrivacyPolicyLabel,
                        View.OnClickListener { openPrivacyPolicy() },
                        LocaleHolder.operatorsPrivacyPolicyLabel,
                    ),
                    createProviderSpan(),
                    createContactSpan(),
                ),
                requireContext(),
                ColorIds.colorExtra3,
                ResourcesCompat.getFont(requireContext(), R.font.source_sans_pro_semi_bold),
            )
        }
    }

    private fun openPrivacyPolicy() {
        // Does nothing when the tips data has no policy URL.
        tipsArgs?.kycTipsData?.privacyPolicyUrl?.let {
            findNavController().navigateWithDirection(KycTipsFragmentDirections.toWeb(tipsArgs?.kycTipsData?.privacyPolicyUrl))
        }
    }

    // The provider's policy URL is resolved once, when the span is built.
    private fun createProviderSpan(): Triple<String, View.OnClickListener, String> {
        // IXREREX and IXSAFEN each map to their own policy URL; UNKNOWN or a missing provider gives
        // null, which is still passed on to the web destination.
        val url = when (tipsArgs?.kycTipsData?.provider) {
            KycProvider.IXREREX -> LocaleHolder.identityProviderPrivacyPolicyUrl()
            KycProvider.IXSAFEN -> LocaleHolder.ixsafenPrivacyPolicyUrl()
            KycProvider.UNKNOWN, null -> null
        }
        return Triple(
            LocaleHolder.providersPrivacyPolicyLabel,
            View.OnClickListener { openWebLink(url) },
            LocaleHolder.providersPrivacyPolicyLabel,
        )
    }

    /**
     * Opens the privacy policy through the hosting activity instead of the in-app web destination
     * used by the other links.
     */
    private fun createContactSpan() = Triple(
        LocaleHolder.getEkycTipsPrivacyPolicyLink(),
        View.OnClickListener { requireActivity().startPrivacyPolicy() },
        LocaleHolder.getEkycTipsPrivacyPolicyLink(),
    )

    private fun openWebLink(url: String?) {
        findNavController().navigateWithDirection(KycTipsFragmentDirections.toWeb(url))
    }

    companion object {
        /**
         * Serves as the fragment result request key and also as the name of the Boolean entry
         * inside the result bundle.
         */
        const val KYC_TIPS_AGREEMENTS_ACCEPTED_KEY = "kyc_tips_agreements_accepted"
    }
}
