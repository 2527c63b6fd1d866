/*
 * Shows a KYC tips screen with a title, three tips, a continue button and an agreement text whose
 * links open the terms, the privacy policy or a web page. Arguments are read in onCreate, and
 * onViewCreated later fills the texts, picks an agreement variant from those arguments and
 * attaches click listeners. The continue and toolbar navigation exits post a fragment result under
 * "kyc_tips_agreements_accepted" and then navigate up. Continue posts true, or only shows a
 * message while a visible checkbox is unchecked; the navigation button posts false. The screen is
 * tracked on each resume and the status bar color is set on each start.
 */
package com.calralia.ui.kyc

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.setClickableSpans
import bb.setStatusBarColor
import bb.showMessage
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentKycTipsBinding
import com.calralia.network.model.KycAgreementTypeEntity
import com.calralia.util.startPrivacyPolicy
import com.calralia.util.extensions.toUriOrNull
import dagger.hilt.android.AndroidEntryPoint
import fb.FontResources
import fc.ColorResources
import javax.inject.Inject
import o9.Strings
import o9.agreementDescription
import o9.agreementRequiredMessage
import o9.checkboxAgreementDescription
import o9.continueButtonText
import o9.firstTipText
import o9.noAgreementDescription
import o9.privacyPolicyLabel
import o9.privacyPolicyLink
import o9.secondTipText
import o9.termsLabel
import o9.termsUrl
import o9.thirdTipText
import o9.titleText
import app.navigation3.navigateWithDirection
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.continueButton

@AndroidEntryPoint
class KycTipsFragment : Hilt_KycTipsFragment(LayoutIds.fragmentKycTips) {

    @Inject
    lateinit var factory: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Stays null when the fragment has no arguments bundle; every read goes through safe calls, so
     * missing arguments give the no-agreement text and an empty operator name.
     */
    private var args: KycTipsFragmentArgs? = null

    private val binding by ViewBindingDelegate(FragmentKycTipsBinding::class.java, this)

    private fun buildPrivacyPolicyLink(): Triple<String, View.OnClickListener, String> {
        return Triple(
            Strings.privacyPolicyLabel(),
            View.OnClickListener(::onPrivacyPolicyClicked),
            Strings.privacyPolicyLabel()
        )
    }

    private fun onPrivacyPolicyClicked(view: View) {
        startPrivacyPolicy()
    }

    private fun buildTermsLink(): Triple<String, View.OnClickListener, String> {
        return Triple(
            Strings.termsLabel(),
            View.OnClickListener(::onTermsClicked),
            Strings.termsLabel()
        )
    }

    private fun onTermsClicked(view: View) {
        // The parsed URI only gates the tap; the raw terms string is passed again to the web
        // destination, so a string that does not parse makes the link do nothing.
        Strings.termsUrl().toUriOrNull()?.let {
            findNavController().navigateWithDirection(KycTipsFragmentDirections.toWeb(Strings.termsUrl()))
        }
    }

    private fun getAgreementType(): KycAgreementTypeEntity {
        // Null args, data or raw name all fall back to NO_AGREEMENT.
        return args?.data?.kycAgreementTypeRawName
            ?.let { KycAgreementTypeEntity.fromString(it) }
            ?: KycAgreementTypeEntity.NO_AGREEMENT
    }

    private fun onContinueClicked(view: View) {
        // A null checkbox compares null against VISIBLE, giving false, so continue then succeeds
        // without any check.
        val agreementVisible = binding.agreementView.checkbox?.visibility == View.VISIBLE
        // The double negation leaves the value unchanged, so this branch runs exactly when the
        // checkbox is visible.
        if (agreementVisible.not().not()) {
            if (binding.agreementView.isChecked) {
                setFragmentResult(
                    "kyc_tips_agreements_accepted",
                    bundleOf("kyc_tips_agreements_accepted" to true)
                )
                findNavController().navigateUp()
            } else {
                // The result is not posted and the screen stays open until the box is checked.
                showMessage(Strings.agreementRequiredMessage())
            }
        } else {
            setFragmentResult(
                "kyc_tips_agreements_accepted",
                bundleOf("kyc_tips_agreements_accepted" to true)
            )
            findNavController().navigateUp()
        }
    }

    /**
     * Posting false lets the listener tell a dismissal apart from an acceptance.
     */
    private fun onNavigationClicked(view: View) {
        setFragmentResult(
            "kyc_tips_agreements_accepted",
            bundleOf("kyc_tips_agreements_accepted" to false)
        )
        findNavController().navigateUp()
    }

    private fun setupAgreement() {
        // The agreement type only matters when hasAgreement is true; for example hasAgreement
        // false with AGREEMENT_CHECKBOX still shows the no-agreement text.
        if (args?.hasAgreement == true) {
            when (getAgreementType()) {
                KycAgreementTypeEntity.AGREEMENT_CHECKBOX,
                KycAgreementTypeEntity.AGREEMENT -> setupCheckboxAgreementText()
                KycAgreementTypeEntity.NO_AGREEMENT -> setupNoAgreementText()
            }
        } else {
            setupNoAgreementText()
        }
    }

    private fun setupNoAgreementText() {
        binding.agreementView.tvDescription?.text = Strings.noAgreementDescription(
            Strings.termsLabel(),
            Strings.privacyPolicyLabel()
        )

        binding.agreementView.tvDescription?.setClickableSpans(
            arrayOf(buildTermsLink(), buildPrivacyPolicyLink()),
            requireContext(),
            colorResId = ColorResources.linkColor,
            typeFace = ResourcesCompat.getFont(requireContext(), FontResources.linkFont)
        )
    }

    private fun setupCheckboxAgreementText() {
        // Both agreement types reach this method, and only AGREEMENT_CHECKBOX picks the checkbox
        // wording; both variants take the same four values.
        if (getAgreementType() == KycAgreementTypeEntity.AGREEMENT_CHECKBOX) {
            binding.agreementView.tvDescription?.text = Strings.checkboxAgreementDescription(
                Strings.termsLabel(),
                args?.data?.operatorLegalName.orEmpty(),
                Strings.privacyPolicyLink(),
                Strings.privacyPolicyLabel()
            )
        } else {
            binding.agreementView.tvDescription?.text = Strings.agreementDescription(
                Strings.termsLabel(),
                args?.data?.operatorLegalName.orEmpty(),
                Strings.privacyPolicyLink(),
                Strings.privacyPolicyLabel()
            )
        }

        // Three spans are set: the privacy link string opens the URL from the arguments, while the
        // privacy label calls startPrivacyPolicy. The terms label opens the terms URL.
        binding.agreementView.tvDescription?.setClickableSpans(
            arrayOf(
                Triple(
                    Strings.privacyPolicyLink(),
                    View.OnClickListener(::openPrivacyPolicyUrl),
                    Strings.privacyPolicyLink()
                ),
                buildTermsLink(),
                buildPrivacyPolicyLink()
            ),
            requireContext(),
            colorResId = ColorResources.linkColor,
            typeFace = ResourcesCompat.getFont(requireContext(), FontResources.linkFont)
        )
    }

    private fun openPrivacyPolicyUrl(view: View) {
        // Same pattern as the terms link: the URL from the arguments is parsed only as a gate, and
        // nothing happens when the parse gives null.
        args?.data?.privacyPolicyUrl.toUriOrNull()?.let {
            findNavController().navigateWithDirection(KycTipsFragmentDirections.toWeb(args?.data?.privacyPolicyUrl))
        }
    }

    private fun bindTexts() {
        binding.apply {
            // Header
            tvTitle.text = Strings.titleText()

            // Tips
            tvFirstTip.text = Strings.firstTipText()
            tvSecondTip.text = Strings.secondTipText()
            tvThirdTip.text = Strings.thirdTipText()

            // Action button
            btnContinue.text = LocaleHolder.continueButton()
        }

        // Runs after the header and tips are set, and writes into agreementView, so it needs the
        // view binding to exist.
        setupAgreement()
    }

    /**
     * Reads binding, so it is only valid once the view exists, as when called from onViewCreated.
     */
    fun setupClickListeners() {
        with(binding) {
            btnContinue.setOnClickListener(::onContinueClicked)
            toolbar.setNavigationOnClickListener(::onNavigationClicked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Parsed here so args is ready before onViewCreated reads it through bindTexts.
            args = KycTipsFragmentArgs.fromBundle(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the web page tracks the screen again.
        mobilytics.trackScreen(ScreenName.KYC_TIPS)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the color is set again each time the screen comes back into
        // view.
        setStatusBarColor(ColorResources.statusBarColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        setupClickListeners()
    }

    companion object
}
