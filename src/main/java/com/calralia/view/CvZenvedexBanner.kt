/*
 * Banner that paints a gradient background from a ranking and shows either an earned-amount or a
 * promoted title with a subtitle. updateState picks the text from the given banner state, using
 * the entity's converted and formatted amount or the ranking's display text. setDisplayAmount
 * writes earned text directly from a ready-made string.
 */
package com.calralia.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calralia.app.databinding.CvZenvedexBannerBinding
import com.calralia.model.Ranking
import com.calralia.network.model.ZenvedexEntity
import com.calralia.ui.referrer.model.RewardAmountBinder
import hc.invisible
import o9.KycStringKeys
import o9.Strings
import qe.ZenvedexConverter

class CvZenvedexBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = CvZenvedexBannerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun setGradientColors(ranking: Ranking) {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor(ranking.gradientStartColor()),
                Color.parseColor(ranking.gradientEndColor())
            )
        )
        binding.imgBackground.setImageDrawable(gradient)
        binding.imgReferrerIcon.invisible()
    }

    fun updateState(
        ranking: Ranking? = null,
        zenvedex: ZenvedexEntity? = null,
        cvZenvedexBannerState: BannerState
    ) {
        // A null ranking leaves the previously set background as it is.
        ranking?.let {
            setGradientColors(it)
        }

        when (cvZenvedexBannerState) {
            BannerState.STATE_EARNED -> {
                // With a null zenvedex, the earned state leaves the title and subtitle unchanged.
                zenvedex?.let {
                    binding.tvTitle.text = Strings.bannerEarnedTitle(KycStringKeys)
                    binding.tvSubtitle.text = Strings.bannerAmount(
                        key = KycStringKeys,
                        value = RewardAmountBinder.formatAmount(ZenvedexConverter.convert(it))
                    )
                }
            }

            BannerState.STATE_PROMOTED -> {
                binding.tvTitle.text = Strings.bannerPromotedTitle(KycStringKeys)
                // With a null ranking, the subtitle is set to null.
                binding.tvSubtitle.text = ranking?.displayText()
            }
        }
    }

    fun setDisplayAmount(displayAmount: String?) {
        binding.tvTitle.text = Strings.bannerEarnedTitle(KycStringKeys)
        // A null amount is replaced by an empty string before formatting, so the earned title is
        // still shown.
        binding.tvSubtitle.text = Strings.bannerAmount(KycStringKeys, displayAmount ?: "")
    }
}
