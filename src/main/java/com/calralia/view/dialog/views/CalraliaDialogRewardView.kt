package com.calralia.view.dialog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import extensions.VisibilityUtils
import com.calralia.app.databinding.DialogCalraliaRewardBinding
import com.calralia.util.utils.OtherUtils
import com.calvania.calralia.R
import analytics.EventData
import analytics.EventManager
import analytics.EventName
import app.localization.*
import reward.RewardInfo
import reward.RewardType

class CalraliaDialogRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null in layout preview, so every bind call below becomes a no-op there instead of
     * crashing.
     */
    private var binding: DialogCalraliaRewardBinding? = null

    init {
        if (isInEditMode) {
            // Layout preview: inflate the raw layout without a binding
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            (inflater as LayoutInflater).inflate(R.layout.dialog_calralia_reward, this)
        } else {
            // attachToParent is true, so the layout's root views are added directly to this
            // ConstraintLayout.
            binding = DialogCalraliaRewardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Used for ZENVEDEX rewards: hides the rank icon, gradient and bottom spacer and shows only
     * the zenvedex image.
     */
    private fun hideDecorations() {
        binding?.bottomSpace?.let { VisibilityUtils.hide(it) }
        binding?.rankIconImage?.let { VisibilityUtils.hide(it) }
        binding?.gradientImage?.let { VisibilityUtils.hide(it) }
        binding?.zenvedexImage?.let { VisibilityUtils.show(it) }
    }

    private fun bindLoyaltyPromotion(info: RewardInfo) {
        binding?.titleText?.setText(Strings.promotionTitle)
        binding?.descriptionText?.setText(info.description)

        // The gradient is applied only when both colors are present; if either is null, the
        // layout's default background stays.
        val gradientColors = arrayOf(info.gradientStart, info.gradientEnd)
        if (gradientColors.all { it != null }) {
            // Destructuring is safe here because the all-non-null check guarantees exactly two
            // elements remain.
            val (start, end) = gradientColors.filterNotNull()
            setGradientBackground(start, end)
        }
    }

    private fun bindLoyaltyTier(info: RewardInfo) {
        binding?.titleText?.setText(Strings.tierTitle)
        binding?.descriptionText?.setText(info.description)
    }

    private fun bindReferral(info: RewardInfo, eventManager: EventManager) {
        binding?.titleText?.setText(Strings.referralTitle)
        // A null code becomes an empty string, so the description is still set.
        binding?.descriptionText?.setText(Strings.referralDescription(info.code.orEmpty()))
        binding?.gradientImage?.setImageDrawable(
            OtherUtils.createGradientByParsedColors(
                ContextCompat.getColor(context, R.color.referral_banner_background_start),
                ContextCompat.getColor(context, R.color.referral_banner_background_end),
            )
        )
        binding?.rankIconImage?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.refer_earn)
        )
        binding?.rankIconImage?.translationX =
            resources.getDimensionPixelSize(R.dimen.spacing_40_translation_x).toFloat()
        // Sends a referral-popup-viewed event on every bind, so rebinding the same view reports
        // the view again.
        eventManager.sendEvent(EventData(EventName.referralPopupViewed))
    }

    private fun setGradientBackground(gradientStart: String, gradientEnd: String) {
        OtherUtils.createGradientByHexColors(gradientStart, gradientEnd).let {
            binding?.gradientImage?.setImageDrawable(it)
        }
    }

    /**
     * Types without a branch leave the view as inflated, with no text or images changed.
     */
    fun bindReward(calraliaDialogReward: RewardInfo, eventManager: EventManager) {
        when (calraliaDialogReward.type) {
            RewardType.ZENVEDEX -> {
                hideDecorations()
            }

            RewardType.LOYALTY_PROMOTION -> {
                bindLoyaltyPromotion(calraliaDialogReward)
            }

            RewardType.LOYALTY_TIER -> {
                bindLoyaltyTier(calraliaDialogReward)
            }

            RewardType.REFERRAL -> {
                bindReferral(calraliaDialogReward, eventManager)
            }

            else -> Unit
        }
    }

}
