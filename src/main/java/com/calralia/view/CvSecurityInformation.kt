/*
 * Shows a security-information panel for one of two SecurityCategory values, with a provider
 * image, a title and a subtitle whose embedded phrase is turned into a tappable link.
 * setSecurityInformation is the entry point: it stores the caller's URL callback, fills the texts
 * for the chosen category and switches from the loading shimmer to the content. A link tap goes
 * through the category's click handler to openProviderUrl, which picks that category's URL and
 * passes it to openUrl. The stored callback is read at tap time, not at setup time.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.calralia.app.databinding.CvSecurityInformationBinding
import app.callback.setGone
import app.callback.setVisible
import fonts.FontResources
import app.resources.LayoutIds
import res.ColorResources
import spans.TextSpan
import strings.KycStringKeys
import strings.jumoiPrivacyPolicy
import strings.kycJumioProviderUrl
import strings.kycStripeProviderUrl
import strings.securityInfoSubTitle
import strings.securityInfoTitle
import strings.videoSubTitle
import strings.videoTitle
import strings.viewFullStatement
import ui.TextSpanUtils

class CvSecurityInformation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CvSecurityInformationBinding =
        CvSecurityInformationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setSecurityInformation runs, and that method may also set it to null. While it is
     * null, link taps do nothing, because openUrl invokes it with ?.
     */
    private var openUrlListener: ((url: String) -> Unit)? = null

    /**
     * Can be called again to switch category. Each call overwrites the image, texts and callback,
     * and always ends in the content state, even if showLoading was called before. The category
     * defaults to SECURITY_STRIPE.
     */
    fun setSecurityInformation(
        providerImage: Int,
        securityInformationType: SecurityCategory = SecurityCategory.SECURITY_STRIPE,
        openUrlListener: ((url: String) -> Unit)?
    ) {
        binding.imgProvider.setImageResource(providerImage)
        this.openUrlListener = openUrlListener
        setTexts(securityInformationType)
        showContent()
    }

    private fun openUrl(url: String) {
        openUrlListener?.invoke(url)
    }

    // Placeholder texts shown in the loading shimmer
    private fun setCommonTexts() {
        binding.loading.tvTitle.text = KycStringKeys.securityInfoTitle()
        binding.loading.tvSubtitle.text = KycStringKeys.securityInfoSubTitle("")
    }

    /**
     * Each branch formats a phrase into the subtitle template. It then passes that same phrase to
     * TextSpan as both its first and last argument, so the span refers to the words that were just
     * inserted.
     */
    private fun setTexts(securityInformationType: SecurityCategory) {
        // The shimmer placeholders are rewritten on every call, whichever category follows.
        setCommonTexts()

        when (securityInformationType) {
            SecurityCategory.SECURITY_STRIPE -> {
                binding.tvTitle.text = KycStringKeys.securityInfoTitle()
                binding.tvSubtitleFirst.text = KycStringKeys.securityInfoSubTitle(
                    KycStringKeys.viewFullStatement()
                )
                val textSpan =
                    TextSpan(
                        KycStringKeys.viewFullStatement(),
                        { onStripeClick(it) },
                        KycStringKeys.viewFullStatement()
                    )
                TextSpanUtils.applyTextSpans(
                    binding.tvSubtitleFirst, arrayOf(textSpan),
                    context, ColorResources.linkColor, ResourcesCompat.getFont(context, FontResources.linkFont)
                )
            }

            // This branch uses the video title and subtitle templates instead of the security
            // ones, with the jumoiPrivacyPolicy phrase as its link text.
            SecurityCategory.SECURITY_IXREREX -> {
                binding.tvTitle.text = KycStringKeys.videoTitle()
                binding.tvSubtitleFirst.text = KycStringKeys.videoSubTitle(
                    KycStringKeys.jumoiPrivacyPolicy()
                )
                val textSpan =
                    TextSpan(
                        KycStringKeys.jumoiPrivacyPolicy(),
                        { onIxrerexClick(it) },
                        KycStringKeys.jumoiPrivacyPolicy()
                    )
                TextSpanUtils.applyTextSpans(
                    binding.tvSubtitleFirst, arrayOf(textSpan),
                    context, ColorResources.linkColor, ResourcesCompat.getFont(context, FontResources.linkFont)
                )
            }
        }
    }

    /**
     * showContent and showLoading are exact opposites: one of the loading root and clContent is
     * visible and the other is gone.
     */
    fun showContent() {
        binding.loading.root.setGone()
        binding.clContent.setVisible()
    }

    fun showLoading() {
        binding.loading.root.setVisible()
        binding.clContent.setGone()
    }

    /**
     * Runs only in the layout editor preview. By then the binding property above has already been
     * initialised, since property initialisers and init blocks run in declaration order. It forces
     * the content state so the preview shows clContent rather than the shimmer.
     */
    init {
        if (isInEditMode) {
            val service = Context.LAYOUT_INFLATER_SERVICE
            val inflater = context.getSystemService(service) as LayoutInflater?
            inflater?.inflate(LayoutIds.cv_security_information, this)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            showContent()
            binding.clContent.setVisible()
        }
    }

    private fun onStripeClick(view: View) {
        openProviderUrl(SecurityCategory.SECURITY_STRIPE)
    }

    private fun onIxrerexClick(view: View) {
        openProviderUrl(SecurityCategory.SECURITY_IXREREX)
    }

    /**
     * Maps a category to its provider URL: SECURITY_STRIPE uses kycStripeProviderUrl and
     * SECURITY_IXREREX uses kycJumioProviderUrl. The tapped view plays no part in the choice.
     */
    private fun openProviderUrl(securityInformationType: SecurityCategory) {
        when (securityInformationType) {
            SecurityCategory.SECURITY_STRIPE -> openUrl(KycStringKeys.kycStripeProviderUrl())
            SecurityCategory.SECURITY_IXREREX -> openUrl(KycStringKeys.kycJumioProviderUrl())
        }
    }

}
