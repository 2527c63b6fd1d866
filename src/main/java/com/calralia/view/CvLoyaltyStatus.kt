/*
 * Shows a user's loyalty status: a title, a gradient circle, an optional zenvedex amount row, and
 * one of two banners. `showRanking` is the public entry point. It sets the title and hands off to
 * `bindRanking`. `bindRanking` picks the banner from whether the ranking has a `nextRanking`: a
 * progress banner toward that rank, or the highest-rank banner in the earned state. In edit mode
 * no binding exists, so every update is a no-op.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvLoyaltyStatusBinding
import com.calralia.model.Ranking
import com.calralia.network.model.ZenvedexEntity
import com.calralia.ui.referrer.model.RewardAmountBinder
import com.calralia.util.determineProgressValues
import com.calralia.util.displayRemainingAmount
import app.callback.setGone
import app.callback.setVisible
import helpers.GradientFactory
import app.res.LayoutIds
import app.localization.KycStringKeys
import app.localization.airmoneyAmount
import app.localization.loyaltyStatusTitle
import app.localization.nextRankLabel
import mappers.AirmoneyConverter
import widgets.setProgressValues
import app.localization.LocaleHolder
import app.localization.zenvedexLabel

/**
 * View class for loyalty-status.
 */
class CvLoyaltyStatus : ConstraintLayout {
    /**
     * Stays null in edit mode, where the layout is inflated without a binding. Every access goes
     * through `?.`, so all methods do nothing in that case.
     */
    private var binding: CvLoyaltyStatusBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // The preview path inflates the raw layout into this view through the system inflater. It
        // fails with an error if the inflater service is unavailable.
        if (isInEditMode) {
            val inflater =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    ?: error("Unable to get LayoutInflater")) as LayoutInflater
            inflater.inflate(LayoutIds.cv_loyalty_status, this)
        } else {
            binding =
                CvLoyaltyStatusBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * A null zenvedex hides the whole amount row. Otherwise the label and amount are set on every
     * call.
     */
    private fun updateZenvedexRow(zenvedex: ZenvedexEntity?) {
        if (zenvedex != null) {
            binding?.cvZenvedexAmount?.setVisible()
            binding?.tvZenvedexName?.text = LocaleHolder.zenvedexLabel()
            // The entity is first converted by `AirmoneyConverter`, then formatted as an amount,
            // and finally placed into the localized amount string.
            binding?.tvZenvedexAmount?.text =
                KycStringKeys.airmoneyAmount(
                    RewardAmountBinder.formatAmount(
                        AirmoneyConverter.convert(zenvedex)
                    )
                )
        } else {
            binding?.cvZenvedexAmount?.setGone()
        }
    }

    /**
     * Handles three cases. A ranking with a next rank shows the progress banner. A ranking without
     * one shows the highest banner. A null ranking refreshes only the highest banner.
     */
    private fun bindRanking(
        ranking: Ranking?,
        zenvedex: ZenvedexEntity?,
    ) {
        if (ranking != null) {
            setGradientColors(ranking)
            updateZenvedexRow(zenvedex)

            val nextRanking = ranking.nextRanking
            // `nextRanking` supplies the title and the remaining amount. The progress bar is
            // computed from the current ranking.
            if (nextRanking != null) {
                binding?.cvLowestLoyalStatus?.setVisible()
                binding?.cvHighestLoyalStatus?.setGone()
                binding?.tvLeftToYou?.text = KycStringKeys.nextRankLabel()
                binding?.tvRank?.text = nextRanking.title
                binding?.tvRemainingAmount?.text = nextRanking.displayRemainingAmount()
                // `let` is called on a possibly-null progress bar, so the null check inside the
                // block is what skips a missing view.
                binding?.pbRank.let { pb ->
                    if (pb != null) {
                        setProgressValues(pb, ranking.determineProgressValues())
                    }
                }
                // While a next rank exists, the lowest banner shows and the highest one is hidden.
                return
            }
            // A ranking with no next rank is treated as the top rank, so the highest banner is
            // shown in the earned state.
            binding?.cvLowestLoyalStatus?.setGone()
            binding?.cvHighestLoyalStatus?.setVisible()
            binding?.cvHighestLoyalStatus?.updateState(
                ranking,
                zenvedex,
                BannerState.STATE_EARNED,
            )
        } else {
            // With no ranking, the gradient and zenvedex row keep whatever they last showed. Only
            // the banner is updated.
            binding?.cvHighestLoyalStatus?.updateState(
                zenvedex = zenvedex,
                state = BannerState.STATE_EARNED,
            )
        }
    }

    private fun setGradientColors(ranking: Ranking) {
        val gradient =
            GradientFactory.create(
                ranking.startColor,
                ranking.endColor,
            )
        binding?.ivCircle?.setImageDrawable(gradient)
    }

    /**
     * Returns the info icon view, or null in edit mode.
     */
    fun getIcInfoIcon(): AppCompatImageView? = binding?.icInfoIcon

    /**
     * The status title is reset on every call, before the ranking-dependent parts are bound.
     */
    fun showRanking(
        ranking: Ranking?,
        zenvedex: ZenvedexEntity?,
    ) {
        binding?.tvStatus?.text = KycStringKeys.loyaltyStatusTitle()
        bindRanking(ranking, zenvedex)
    }
}
