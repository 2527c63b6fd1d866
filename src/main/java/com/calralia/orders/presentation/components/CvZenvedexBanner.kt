/*
 * Banner view that shows either credits earned or a promotion, on a left-to-right gradient built
 * from a ranking's two colors. Unlike the sibling views it inflates through view binding even in
 * the layout preview, so the binding is never null. updateState picks texts by
 * ZenvedexBannerState, while showAmount sets the earned texts directly from an already formatted
 * string.
 */
package com.calralia.orders.presentation.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.callback.setInvisible
import com.calralia.orders.databinding.CvZenvedexBannerBinding
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.Ranking
import app.localization.LocaleHolder
import state.ZenvedexBannerState
import app.util.GradientUtils
import app.localization.zenvedexEarnBannerSubtitle
import app.localization.LOYALTY_PROMOTED_TITLE_2
import app.localization.getCreditsEarnedBannerTitle

class CvZenvedexBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var binding: CvZenvedexBannerBinding =
        CvZenvedexBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun showAmount(displayAmount: String?, header: String = LocaleHolder.getCreditsEarnedBannerTitle()) {
        binding.titleText.text = header
        // A null amount reaches the subtitle formatter as an empty string.
        binding.descriptionText.text = LocaleHolder.zenvedexEarnBannerSubtitle(displayAmount ?: "")
    }

    fun updateState(ranking: Ranking? = null, zenvedex: Zenvedex? = null, cvZenvedexBannerState: ZenvedexBannerState) {
        // The gradient is only updated when a ranking is given; otherwise the previous drawable
        // stays.
        ranking?.let { setGradientColors(it) }
        when (cvZenvedexBannerState) {
            ZenvedexBannerState.STATE_EARNED -> {
                // A null zenvedex in this state leaves both texts unchanged.
                zenvedex?.let {
                    binding.titleText.text = LocaleHolder.getCreditsEarnedBannerTitle()
                    binding.descriptionText.text = LocaleHolder.zenvedexEarnBannerSubtitle(it.amount.formatted)
                }
            }
            ZenvedexBannerState.STATE_PROMOTED -> {
                binding.titleText.text = LocaleHolder.LOYALTY_PROMOTED_TITLE_2
                // Without a ranking, the description is set to null and so cleared.
                binding.descriptionText.text = ranking?.title
            }
        }
    }

    private fun setGradientColors(ranking: Ranking) {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(GradientUtils.parseColor(ranking.gradientStart), GradientUtils.parseColor(ranking.gradientEnd))
        )
        binding.thirdImage.setImageDrawable(gradient)
        // Every gradient update also hides the referrer icon while keeping its space, since it is
        // made invisible rather than gone.
        binding.imgReferrerIcon.setInvisible()
    }

    /**
     * Returns the binding's icInfoIcon view, which is always available because the binding is
     * never null.
     */
    val icInfoIcon: AppCompatImageView
        get() = binding.icInfoIcon
}
