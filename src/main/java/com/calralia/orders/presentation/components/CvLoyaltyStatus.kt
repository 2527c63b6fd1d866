/*
 * Custom view that renders a loyalty ranking: bindData sets the fixed points label, then
 * showRanking chooses between a progress card towards the next ranking and the zenvedex banner.
 * When the ranking has a next level, the card shows that level's title, the remaining amount and
 * an animated progress bar, and the banner is hidden. Without a next level, the card is hidden and
 * the banner takes over in the earned state. The arrow gradient and the zenvedex status group are
 * only refreshed when a ranking is present. All view access goes through a binding that stays null
 * in the layout preview.
 */
package com.calralia.orders.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.setGone
import app.callback.setVisible
import com.calralia.orders.databinding.CvLoyaltyStatusBinding
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.Ranking
import app.extensions.setProgressAnimated
import app.localization.LocaleHolder
import app.localization.loyaltyNextLevelTitle
import app.localization.loyaltyRemainingPurchase
import resources.LayoutRes
import state.ZenvedexBannerState
import app.util.GradientUtils
import app.util.getRankingPercent
import app.localization.zenvedexEarnBannerSubtitle
import app.localization.getCreditsEarnedBannerTitle

/**
 * Shows progress towards the next ranking, or the zenvedex banner once no next ranking exists.
 */
class CvLoyaltyStatus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: CvLoyaltyStatusBinding? = null

    init {
        // The layout preview inflates the plain layout instead of the view binding.
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutRes.cvLoyaltyStatus, this)
        } else {
            binding = CvLoyaltyStatusBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun bindData(ranking: Ranking?, zenvedex: Zenvedex?) {
        binding?.pointsText?.text = LocaleHolder.loyaltyRemainingPurchase
        showRanking(ranking, zenvedex)
    }

    /**
     * Each call with a ranking sets card and banner visibility afresh. A call with a null ranking
     * keeps whatever visibility, gradient and status group the previous call left.
     */
    private fun showRanking(ranking: Ranking?, zenvedex: Zenvedex?) {
        if (ranking != null) {
            setGradientColors(ranking)
            showZenvedex(zenvedex)
            // The presence of nextRanking alone decides whether the progress card or the banner is
            // shown.
            val nextRank = ranking.nextRanking
            if (nextRank != null) {
                binding?.cardView?.setVisible()
                binding?.zenvedexBanner?.setGone()
                binding?.levelText?.text = LocaleHolder.loyaltyNextLevelTitle
                binding?.subtitleText?.text = nextRank.title
                binding?.expiryText?.text = nextRank.remainingAmount.formatted
                binding?.progressBar?.setProgressAnimated(ranking.getRankingPercent())
            } else {
                // Highest level reached: show the banner instead of the progress card.
                binding?.cardView?.setGone()
                binding?.zenvedexBanner?.setVisible()
                binding?.zenvedexBanner?.updateState(ranking, zenvedex, ZenvedexBannerState.STATE_EARNED)
            }
        } else {
            // Only the banner texts can change here, and only when zenvedex is non-null, because
            // the earned state ignores a null zenvedex.
            binding?.zenvedexBanner?.updateState(null, zenvedex, ZenvedexBannerState.STATE_EARNED)
        }
    }

    /**
     * With a zenvedex, shows the credits-earned title and its formatted amount. Otherwise the
     * whole status group is hidden.
     */
    private fun showZenvedex(zenvedex: Zenvedex?) {
        if (zenvedex != null) {
            binding?.statusGroup?.setVisible()
            binding?.titleText?.text = LocaleHolder.getCreditsEarnedBannerTitle()
            binding?.amountText?.text = LocaleHolder.zenvedexEarnBannerSubtitle(zenvedex.amount.formatted)
        } else {
            binding?.statusGroup?.setGone()
        }
    }

    /**
     * Builds a drawable from the ranking's two color strings and places it on the arrow image.
     */
    private fun setGradientColors(ranking: Ranking) {
        val gradientDrawable = GradientUtils.gradientFromColorStrings(ranking.gradientStart, ranking.gradientEnd)
        binding?.arrowImage?.setImageDrawable(gradientDrawable)
    }

    /**
     * Returns the statusImage view under this name; null when unbound.
     */
    val icInfoIcon: AppCompatImageView?
        get() = binding?.statusImage

    /**
     * Returns the logoImage view under this name; null when unbound.
     */
    val expirationInfoIcon: AppCompatImageView?
        get() = binding?.logoImage
}
