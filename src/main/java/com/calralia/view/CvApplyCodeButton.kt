/*
 * Shows the current promotion on a checkout in one of several modes: a default prompt, zenvedex in
 * use, a discount code or a referral code. updateState is the entry point. It rebinds fixed texts,
 * hides the cap banner, then picks a mode from the checkout and records it in currentState. The
 * show*State methods fill the second layout's label, footer and trailing icon. showLoading and
 * hideShimmer toggle a shimmer placeholder over the third layout independently of updateState,
 * which never touches the shimmer. In the layout editor binding is null, so view updates do
 * nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvApplyCodeButtonBinding
import com.calralia.checkout.presentation.PromotionState
import com.calralia.designsystem.CvMicroCtaButton
import com.calralia.sdk.model.Checkout
import app.resources.DrawableIds
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.airmoneyApplyButtonTitle
import app.localization.ZENVEDEX_USED_ZENVEDEX_UPPERCASE_LABEL
import app.localization.getChangeLabel
import app.localization.codeCapInformation
import app.localization.removeButton
import app.payment2.priceLabel
import app.payment2.hasZenvedexUsage
import app.payment2.hasPromoDiscount
import app.callback.setGone
import app.callback.setVisible
import app.localization.getApplyCodeZenvedexTitle
import app.localization.ZENVEDEX_DISCOUNT_CODE_UPPERCASE_LABEL_2
import app.localization.ZENVEDEX_REFERRAL_CODE_UPPERCASE_LABEL_2
import app.localization.ZENVEDEX_SUBTITLE_2

class CvApplyCodeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null in edit mode, which is why every access is null-safe.
     */
    private var binding: CvApplyCodeButtonBinding? = null

    /**
     * Set by the show*State methods, and reset to default by an unknown campaign type, a null
     * checkout or no campaign.
     */
    var currentState: PromotionState = PromotionState.STATE_DEFAULT

    /**
     * Updated only when zenvedex is applied, so it keeps the last zenvedex label after switching
     * to a code or clearing.
     */
    var latestUsedZenvedex: String? = ""

    init {
        if (isInEditMode) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            checkNotNull(layoutInflater) { "Unable to get LayoutInflater" }
            (layoutInflater as LayoutInflater).inflate(LayoutIds.cv_apply_code_button, this)
        } else {
            binding = CvApplyCodeButtonBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Exposes the default layout and the remove button so callers can attach listeners. Both are
     * null in edit mode.
     */
    val clDefaultView: ConstraintLayout?
        get() = binding?.firstLayout

    val tvRemove: CvMicroCtaButton?
        get() = binding?.ctaButton

    /**
     * Called on every updateState, so localized texts are refreshed each time the state changes.
     */
    private fun bindTexts() {
        binding?.apply {
            titleText.text = LocaleHolder.getApplyCodeZenvedexTitle()
            subtitleText.text = LocaleHolder.ZENVEDEX_SUBTITLE_2
            priceText.text = LocaleHolder.airmoneyApplyButtonTitle
            ctaButton.text = LocaleHolder.removeButton()
            shimmerPayment.textOne.text = LocaleHolder.getChangeLabel()
        }
    }

    /**
     * Unlike the discount and referral paths, this method switches the layouts itself, because
     * updateState reaches it without going through the campaign branch.
     */
    private fun showZenvedexState(checkout: Checkout) {
        binding?.firstLayout?.setGone()
        binding?.secondLayout?.setVisible()
        binding?.discountText?.text = LocaleHolder.ZENVEDEX_USED_ZENVEDEX_UPPERCASE_LABEL
        binding?.footerText?.text = checkout.priceLabel
        binding?.trailingIcon?.setImageResource(DrawableIds.cross)

        currentState = PromotionState.STATE_ZENVEDEX
        latestUsedZenvedex = checkout.priceLabel
    }

    private fun showDiscountState(checkout: Checkout) {
        binding?.discountText?.text = LocaleHolder.ZENVEDEX_DISCOUNT_CODE_UPPERCASE_LABEL_2
        binding?.footerText?.text = checkout.coupon?.code
        binding?.trailingIcon?.setImageResource(DrawableIds.edit)

        currentState = PromotionState.STATE_DISCOUNT_CODE

        // The cap banner is shown only when both conditions hold. A missing maxDiscount passes an
        // empty string to the message.
        if (checkout.hasPromoDiscount && checkout.isDiscountCapped) {
            binding?.infoBanner?.cardView?.setVisible()
            binding?.infoBanner?.messageText?.text =
                LocaleHolder.codeCapInformation(checkout.campaign?.maxDiscount?.formatted ?: "")
        }
    }

    private fun showReferralState(checkout: Checkout) {
        binding?.discountText?.text = LocaleHolder.ZENVEDEX_REFERRAL_CODE_UPPERCASE_LABEL_2
        binding?.footerText?.text = checkout.referrer?.code
        binding?.trailingIcon?.setImageResource(DrawableIds.edit)

        currentState = PromotionState.STATE_REFERRAL
    }

    private fun showShimmer() {
        binding?.thirdLayout?.setGone()
        binding?.shimmerPayment?.root?.setVisible()
    }

    fun hideShimmer() {
        binding?.thirdLayout?.setVisible()
        binding?.shimmerPayment?.root?.setGone()
    }

    /**
     * Zenvedex use takes priority over any campaign, and a blank campaign type counts as no
     * campaign.
     */
    fun updateState(checkout: Checkout?) {
        bindTexts()
        // The banner is hidden up front so that only a discount state that meets the cap check
        // shows it again.
        binding?.infoBanner?.cardView?.setGone()

        if (checkout != null && checkout.hasZenvedexUsage) {
            showZenvedexState(checkout)
        } else if (checkout?.campaign?.type.orEmpty().isNotEmpty()) {
            binding?.firstLayout?.setGone()
            binding?.secondLayout?.setVisible()

            val type = checkout?.campaign?.type
            // Given the branch condition this check always passes, and it lets the compiler
            // smart-cast both values. An unrecognized type keeps the second layout visible but
            // records the default state.
            if (checkout != null && type != null) {
                when (type) {
                    "discount" -> showDiscountState(checkout)
                    "referral" -> showReferralState(checkout)
                    else -> currentState = PromotionState.STATE_DEFAULT
                }
            }
        } else {
            // The default prompt appears only when there is neither zenvedex use nor a campaign
            // type.
            binding?.firstLayout?.setVisible()
            binding?.secondLayout?.setGone()
            currentState = PromotionState.STATE_DEFAULT
        }
    }

    /**
     * Public entry to the shimmer. hideShimmer reverses it.
     */
    fun showLoading() {
        showShimmer()
    }
}
