/*
 * Shows a reward inside a dialog, choosing what to fill in from the reward's style. The
 * constructor inflates the layout, and `bind` then sends the reward to one per-style helper that
 * sets texts, the gradient and the rank icon, or hides decorations. Each helper reaches the views
 * only through the nullable binding, so in the layout preview, where no binding exists, all of
 * them do nothing. `bind` never resets views set by an earlier call, so binding one view twice
 * with different styles keeps changes from both calls.
 */
package com.calralia.view.dialog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callback.setGone
import app.callback.setVisible
import com.calralia.app.databinding.DialogCalraliaRewardBinding
import app.util.GradientUtils
import com.calvania.calralia.R
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.EventName
import app.localization.*
import dialog.DialogReward
import dialog.RewardType

class CalraliaDialogRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null only in edit mode; every helper reads it with safe calls for that reason.
     */
    private var binding: DialogCalraliaRewardBinding? = null

    init {
        if (isInEditMode) {
            // Layout preview: inflate the raw layout without a binding
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            (inflater as LayoutInflater).inflate(R.layout.dialog_calralia_reward, this)
        } else {
            // Attaches the inflated views directly to this ConstraintLayout as their parent.
            binding = DialogCalraliaRewardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Used for ZENVEDEX rewards: hides the rank icon, gradient and bottom spacer and shows only
     * the zenvedex image.
     */
    private fun hideDecorations() {
        binding?.bottomSpace?.setGone()
        binding?.rankIconImage?.setGone()
        binding?.gradientImage?.setGone()
        binding?.zenvedexImage?.setVisible()
    }

    private fun bindLoyaltyPromotion(info: DialogReward) {
        binding?.titleText?.setText(LocaleHolder.loyaltyPromotionTitle)
        binding?.descriptionText?.setText(info.userStatus)

        // The gradient is applied only when both ends are present; if either is null the gradient
        // image keeps whatever the layout gave it.
        val gradientColors = arrayOf(info.gradientStart, info.gradientEnd)
        if (gradientColors.all { it != null }) {
            // After the null check the filtered list always holds exactly two entries, so
            // destructuring into start and end cannot fail.
            val (start, end) = gradientColors.filterNotNull()
            setGradientBackground(start, end)
        }
    }

    private fun bindLoyaltyTier(info: DialogReward) {
        binding?.titleText?.setText(LocaleHolder.loyaltyTierTitle)
        binding?.descriptionText?.setText(info.userStatus)
    }

    private fun bindReferral(info: DialogReward, eventManager: EventTracker) {
        binding?.titleText?.setText(LocaleHolder.getReferralEarnedDialogTitle())
        // A null amount becomes an empty string, so the description is still set.
        binding?.descriptionText?.setText(LocaleHolder.referralEarnSubtitle(info.amount.orEmpty()))
        binding?.gradientImage?.setImageDrawable(
            GradientUtils.gradientFromColors(
                ContextCompat.getColor(context, R.color.referral_banner_background_start),
                ContextCompat.getColor(context, R.color.referral_banner_background_end),
            )
        )
        binding?.rankIconImage?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.refer_earn)
        )
        // Shifts the referral icon sideways by a dimension resource, converted from whole pixels
        // to the float translation expects.
        binding?.rankIconImage?.translationX =
            resources.getDimensionPixelSize(R.dimen.spacing_40_translation_x).toFloat()
        // Runs on every REFERRAL bind, so binding the same view again records the event again.
        eventManager.setUserProperty(AnalyticsEvent(EventName.referralPopupViewed))
    }

    private fun setGradientBackground(gradientStart: String, gradientEnd: String) {
        // Both values are color strings handed unchanged to GradientUtils; parsing them is left to
        // that helper.
        GradientUtils.gradientFromColorStrings(gradientStart, gradientEnd).let {
            binding?.gradientImage?.setImageDrawable(it)
        }
    }

    fun bind(reward: DialogReward, eventManager: EventTracker) {
        when (reward.style) {
            RewardType.ZENVEDEX -> {
                hideDecorations()
            }

            RewardType.LOYALTY_PROMOTION -> {
                bindLoyaltyPromotion(reward)
            }

            RewardType.LOYALTY_TIER -> {
                bindLoyaltyTier(reward)
            }

            RewardType.REFERRAL -> {
                bindReferral(reward, eventManager)
            }

            else -> Unit
        }
    }

}
