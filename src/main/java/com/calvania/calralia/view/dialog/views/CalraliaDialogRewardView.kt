/*
 * A reward panel for dialogs that fills in its title, subtitle, background image and icon
 * according to the content's category. bind stores the localization manager first and then sends
 * the content to one helper per category; categories it does not list leave the view untouched.
 * The zenvedex and referral helpers put the amount into a localized template, and the loyalty
 * helpers show the content's label. Loyalty promotion can use gradient colours carried by the
 * content, while referral uses fixed resource colours and an icon and also sends an analytics
 * event.
 */
package com.calvania.calralia.view.dialog.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import model.DialogCategory
import model.RewardDialogContent
import com.calvania.calralia.R
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.utils.OtherUtils
import localization.LocalizationManager
import databinding.RewardViewBinding

class CalraliaDialogRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: RewardViewBinding? = null
    /**
     * This is set only by bind, and the helpers read it from here. Before bind runs, it is null
     * and titles would be set to null.
     */
    private var localizationManager: LocalizationManager? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_calralia_reward, this)
        } else {
            binding = RewardViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    /**
     * Each helper sets only the views it names, so a background, icon or translation left by an
     * earlier bind stays in place when the view is bound again with another category.
     */
    fun bind(calraliaDialogReward: RewardDialogContent, localizationManager: LocalizationManager) {
        this.localizationManager = localizationManager
        when (calraliaDialogReward.category()) {
            DialogCategory.zenvedex -> bindZenvedex(calraliaDialogReward)
            DialogCategory.referral -> bindReferral(calraliaDialogReward)
            DialogCategory.loyaltyPromotion -> bindLoyaltyPromotion(calraliaDialogReward)
            DialogCategory.loyaltyTier -> bindLoyaltyTier(calraliaDialogReward)
            else -> Unit
        }
    }

    private fun bindZenvedex(calraliaDialogReward: RewardDialogContent) {
        binding?.title?.text = localizationManager?.getString("components.calralia.dialog.zenvedex-earn-title")
        // Every "{amount}" token is replaced. For example, a template "Earn {amount}" with amount
        // "50" gives "Earn 50", and a null amount gives "Earn ".
        binding?.subtitle?.text = localizationManager
            ?.getString("components.calralia.dialog.zenvedex-earn-subtitle")
            ?.replace("{amount}", calraliaDialogReward.amount() ?: "")
    }

    private fun bindLoyaltyPromotion(calraliaDialogReward: RewardDialogContent) {
        binding?.title?.text = localizationManager?.getString("components.calralia.dialog.loyalty-promotion-title")
        binding?.subtitle?.text = calraliaDialogReward.label()
        // The gradient is set only when both colours are present; otherwise the background keeps
        // whatever it already had.
        if (calraliaDialogReward.gradientStart() != null && calraliaDialogReward.gradientEnd() != null) {
            setGradientBackground(
                calraliaDialogReward.gradientStart()!!,
                calraliaDialogReward.gradientEnd()!!
            )
        }
    }

    /**
     * Unlike the promotion case, this case never changes the background or the icon.
     */
    private fun bindLoyaltyTier(calraliaDialogReward: RewardDialogContent) {
        binding?.title?.text = localizationManager?.getString("components.calralia.dialog.loyalty-tier-title")
        binding?.subtitle?.text = calraliaDialogReward.label()
    }

    private fun bindReferral(calraliaDialogReward: RewardDialogContent) {
        binding?.title?.text = localizationManager?.getString("components.calralia.dialog.referral-earn-title")
        binding?.subtitle?.text = localizationManager
            ?.getString("components.calralia.dialog.referral-earn-subtitle")
            ?.replace("{amount}", calraliaDialogReward.amount() ?: "")

        // Referral takes its gradient from colour resources, not from the content.
        binding?.background?.setImageDrawable(
            OtherUtils.createGradientByParsedColors(
                ContextCompat.getColor(context, R.color.referral_banner_background_start),
                ContextCompat.getColor(context, R.color.referral_banner_background_end)
            )
        )
        binding?.icon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.refer_earn))
        // getDimensionPixelSize rounds to whole pixels before the icon is shifted sideways.
        binding?.icon?.translationX =
            resources.getDimensionPixelSize(R.dimen.margin_huge_translation_x).toFloat()
        // A new event with an empty Bundle is sent on every referral bind, so binding again logs
        // the view again.
        EventManager().sendEvent(EventCategory(EventName.referralPopupViewed, Bundle()))
    }

    /**
     * bindLoyaltyPromotion passes gradientStart as dark and gradientEnd as light, in that order.
     */
    private fun setGradientBackground(dark: String, light: String) {
        val gradient = OtherUtils.createGradientByHexColors(dark, light, context)
        binding?.background?.setImageDrawable(gradient)
    }
}
