/*
 * Shows a security notice with an icon, a title and a subtitle, in one of two variants chosen by
 * SecurityInformationType. The subtitle's {learnMore} token is handed to makeLinks together with a
 * click handler. setData stores the LocalizationManager and the link callback, fills the texts and
 * then swaps the shimmer placeholder for the content; showShimmer and hideShimmer toggle between
 * those two groups. A link click looks up a localized URL for the variant and passes it to the
 * stored callback, so nothing is dispatched unless setData supplied one.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.calvania.calralia.R
import com.calvania.calralia.util.makeLinks
import qg.LocalizationManager
import rg.CvSecurityInformationBinding
import vg.ViewVisibilityUtils
import xh.SecurityInformationType

class CvSecurityInformation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Created as the instance is constructed, before the init block runs, and never null, so every
     * method uses it without null checks.
     */
    private val binding =
        CvSecurityInformationBinding.inflate(LayoutInflater.from(context), this, true)
    private var localizationManager: LocalizationManager? = null
    /**
     * Receives the resolved learn-more URL; while it is null, clicks on the link reach no one.
     */
    private var linkCallback: ((String) -> Unit)? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.cv_security_information,
                this
            )
            // The editor preview shows the content group rather than the shimmer placeholder.
            hideShimmer()
            ViewVisibilityUtils.show(binding.clContent)
        }
    }

    private fun onStripeLearnMoreClick(view: View) {
        openLearnMore(SecurityInformationType.SECURITY_STRIPE)
    }

    private fun onIxrerexLearnMoreClick(view: View) {
        openLearnMore(SecurityInformationType.SECURITY_IXREREX)
    }

    private fun openLearnMore(type: SecurityInformationType) {
        // Each type reads its own URL key; if no manager has been stored, the lookup is skipped
        // and no link is dispatched.
        when (type) {
            SecurityInformationType.SECURITY_STRIPE -> {
                localizationManager?.get("url.store.cards.learn-more")?.let {
                    dispatchLink(it)
                }
            }
            SecurityInformationType.SECURITY_IXREREX -> {
                localizationManager?.get("url.identity.authentication.learn-more-general")?.let {
                    dispatchLink(it)
                }
            }
        }
    }

    private fun setSkeletonTexts(localizationManager: LocalizationManager?) {
        // The placeholder always uses the SECURITY_STRIPE title and description keys, whatever
        // type setTexts is drawing.
        localizationManager?.apply {
            binding.clShimmer.tvShimmerTitle.text = this.get("components.card.security.information.title")
            binding.clShimmer.tvShimmerDescription.text =
                this.get("components.card.security.information.first-description")
        }
    }

    private fun setTexts(type: SecurityInformationType) {
        localizationManager?.apply {
            setSkeletonTexts(this)
            // In both branches the subtitle text is set first, and then makeLinks is called on
            // that same view with the {learnMore} token, its click handler and the localized link
            // label.
            when (type) {
                SecurityInformationType.SECURITY_STRIPE -> {
                    binding.tvTitle.text = this.get("components.card.security.information.title")
                    binding.tvSubtitleFirst.text =
                        this.get("components.card.security.information.first-description")
                    binding.tvSubtitleFirst.makeLinks(
                        arrayOf(
                            Triple(
                                "{learnMore}", View.OnClickListener {
                                    onStripeLearnMoreClick(it)
                                }, this.get("components.card.security.information.learn-more")
                            )
                        ),
                        context,
                        R.color.primary_text,
                        ResourcesCompat.getFont(context, R.font.ibm_plex_sans_semi_bold),
                    )
                }
                SecurityInformationType.SECURITY_IXREREX -> {
                    binding.tvTitle.text =
                        this.get("scenes.identity.authentication.description-title")
                    binding.tvSubtitleFirst.text =
                        this.get("scenes.identity.authentication.description-subtitle")
                    binding.tvSubtitleFirst.makeLinks(
                        arrayOf(
                            Triple(
                                "{learnMore}", View.OnClickListener {
                                    onIxrerexLearnMoreClick(it)
                                }, this.get("global.learn-more")
                            )
                        ),
                        context,
                        R.color.primary_text,
                        ResourcesCompat.getFont(context, R.font.ibm_plex_sans_semi_bold),
                    )
                }
            }
        }
    }

    fun hideShimmer() {
        ViewVisibilityUtils.hide(binding.clShimmer.root)
        ViewVisibilityUtils.show(binding.clContent)
    }

    fun setData(
        localizationManager: LocalizationManager,
        iconRes: Int,
        securityInformationType: SecurityInformationType = SecurityInformationType.SECURITY_STRIPE,
        linkCallback: ((String) -> Unit)?
    ) {
        // Stored before setTexts runs, because setTexts reads this field and draws nothing while
        // it is null.
        this.localizationManager = localizationManager

        binding.ivIcon.setImageResource(iconRes)
        this.linkCallback = linkCallback
        setTexts(securityInformationType)
        // Content becomes visible only after the texts are in place, replacing the shimmer
        // placeholder.
        hideShimmer()
    }

    fun showShimmer() {
        ViewVisibilityUtils.show(binding.clShimmer.root)
        ViewVisibilityUtils.hide(binding.clContent)
    }

    private fun dispatchLink(s: String) {
        linkCallback?.invoke(s)
    }
}
