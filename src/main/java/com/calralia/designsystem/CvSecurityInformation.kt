/*
 * Shows a security notice as either a shimmer placeholder or a title and description containing
 * one tappable link, in a stripe or identity variant chosen by SecurityType. setup stores the URL
 * callback, binds the texts and link for the chosen variant, and then switches to the content
 * view. showLoading and showContent only toggle which of the two views is visible. Tapping the
 * link maps the variant to its help URL and hands that URL to the stored callback, which does the
 * opening.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import app.callback.applyClickableLinks
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.cardSecurityTitle
import app.localization.getCardSecurityFirstDescription
import app.localization.getIdentityAuthDescriptionSubtitle
import app.localization.getIdentityAuthDescriptionTitle
import app.localization.getIdentityGoToHelpCenter
import app.localization.identityHelpCenterUrl
import app.localization.learnMoreLabel
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.SecurityType
import com.calralia.designsystem.databinding.CvSecurityInformationBinding
import app.localization.STORE_CARDS_LEARN_MORE_URL

public class CvSecurityInformation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CvSecurityInformationBinding
    /**
     * When this is null, tapping the link does nothing. It is read at tap time, so the value from
     * the most recent setup call is the one used.
     */
    private var openUrlCallback: ((String) -> Unit)? = null

    init {
        binding = CvSecurityInformationBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The binding above is created in every mode. In edit mode the content is forced visible
        // so the editor preview shows it instead of the shimmer.
        if (isInEditMode) {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            layoutInflater.inflate(LayoutIds.cv_security_information, this)
            showContent()
            binding.contentLayout.setVisible()
        }
    }

    /**
     * Can be called again to switch variants. Each call rebinds the texts and the link and ends
     * with the content shown.
     */
    public fun setup(
        securityInformationType: SecurityType = SecurityType.SECURITY_STRIPE,
        providerImage: Int? = null,
        openUrlLambda: ((String) -> Unit)?
    ) {
        // With no image given, the icon keeps what the layout or an earlier call set.
        providerImage?.let { binding.icon.setImageResource(it) }

        openUrlCallback = openUrlLambda

        setTexts(securityInformationType = securityInformationType)

        showContent()
    }

    public fun showContent() {
        binding.shimmerLayout.root.setGone()
        binding.contentLayout.setVisible()
    }

    public fun showLoading() {
        binding.shimmerLayout.root.setVisible()
        binding.contentLayout.setGone()
    }

    private fun invokeOpenUrl(url: String) {
        openUrlCallback?.invoke(url)
    }

    /**
     * The shimmer placeholders always get the stripe title and description, whichever variant is
     * being bound.
     */
    private fun bindDefaultTexts() {
        binding.shimmerLayout.title.text = LocaleHolder.cardSecurityTitle
        binding.shimmerLayout.description.text = LocaleHolder.getCardSecurityFirstDescription("")
    }

    private fun bindContent(
        headerText: String,
        subtitleText: String,
        learnMoreText: String,
        securityInformationType: SecurityType,
        @ColorRes linkTextColorRes: Int?
    ) {
        binding.title.text = headerText
        binding.description.text = subtitleText

        // The label passed here is the same one that was embedded in subtitleText when it was
        // built, so the text to make clickable is present in the description. Tapping it runs
        // onLearnMoreClick with the captured variant.
        binding.description.applyClickableLinks(
            arrayOf(
                Triple(
                    learnMoreText,
                    View.OnClickListener { onLearnMoreClick(securityInformationType) },
                    learnMoreText
                )
            ),
            context,
            linkTextColorRes,
            underline = true,
            bold = true
        )
    }

    private fun openLearnMore(securityInformationType: SecurityType) {
        // The stripe variant opens the fixed store-cards URL, and the identity variant opens the
        // help-center URL, which is looked up at tap time.
        when (securityInformationType) {
            SecurityType.SECURITY_STRIPE -> invokeOpenUrl(LocaleHolder.STORE_CARDS_LEARN_MORE_URL)
            SecurityType.SECURITY_CALRALIA_KYC -> invokeOpenUrl(LocaleHolder.identityHelpCenterUrl())
        }
    }

    private fun setTexts(securityInformationType: SecurityType) {
        bindDefaultTexts()

        // Example: SECURITY_CALRALIA_KYC binds the identity title, a subtitle built around the
        // go-to-help-center label, that same label as the link, and ColorIds.colorExtra7 as the
        // link color.
        when (securityInformationType) {
            SecurityType.SECURITY_STRIPE -> {
                bindContent(
                    headerText = LocaleHolder.cardSecurityTitle,
                    subtitleText = LocaleHolder.getCardSecurityFirstDescription(
                        LocaleHolder.learnMoreLabel
                    ),
                    learnMoreText = LocaleHolder.learnMoreLabel,
                    securityInformationType = SecurityType.SECURITY_STRIPE,
                    linkTextColorRes = ColorIds.colorExtra3
                )
            }

            SecurityType.SECURITY_CALRALIA_KYC -> {
                bindContent(
                    headerText = LocaleHolder.getIdentityAuthDescriptionTitle(),
                    subtitleText = LocaleHolder.getIdentityAuthDescriptionSubtitle(
                        LocaleHolder.getIdentityGoToHelpCenter()
                    ),
                    learnMoreText = LocaleHolder.getIdentityGoToHelpCenter(),
                    securityInformationType = SecurityType.SECURITY_CALRALIA_KYC,
                    linkTextColorRes = ColorIds.colorExtra7
                )
            }
        }
    }

    private fun onLearnMoreClick(securityInformationType: SecurityType) {
        openLearnMore(securityInformationType)
    }
}
