/*
 * A ConstraintLayout that shows loyalty ranking progress. updateRanking fills the titles, a label
 * and an animated progress bar from a Ranking. It recolours the progress drawable from the
 * ranking's gradient colours the first time both colours are present. In edit mode the binding
 * stays null, so updates do nothing there and the plain inflated layout is shown.
 */
package com.calralia.loyalty.presentation.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calralia.loyalty.databinding.CvStatusViewBinding
import com.calralia.sdk.model.Ranking
import app.extensions.setProgressAnimated
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.loyaltyCurrentLevelTitle
import app.localization.loyaltyNextLevelTitle
import app.localization.loyaltyRemainingPurchase
import app.localization.loyaltySectionTitle
import app.resources.DrawableIds
import app.util.GradientUtils
import app.util.getRankingLabel
import app.util.getRankingPercent
import app.callback.setGone
import app.callback.setVisible

internal class CvStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is null in edit mode, so each use is a null-safe call and does nothing there.
     */
    private var binding: CvStatusViewBinding? = null

    val icInfoIcon: AppCompatImageView? get() = binding?.statusIcon

    /**
     * This is set once the first gradient is applied, so later rankings with different colours
     * leave the bar's gradient unchanged.
     */
    private var gradientApplied = false

    init {
        // In the layout editor the layout is inflated directly into this view and no binding is
        // created.
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: error("Unable to get LayoutInflater")
            (inflater as LayoutInflater).inflate(LayoutIds.cvStatusView, this)
        } else {
            binding = CvStatusViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * A null ranking only sets the two fixed section texts, and the titles, label and progress
     * keep their earlier values.
     */
    fun updateRanking(ranking: Ranking?) {
        val binding = binding

        binding?.timeText?.text = LocaleHolder.loyaltySectionTitle
        binding?.detailText?.text = LocaleHolder.loyaltyRemainingPurchase

        if (ranking != null) {
            val nextRanking = ranking.nextRanking
            // With a next level, the bar shows progress toward it and the label group is visible.
            // At the top level the group is hidden and the bar is filled to its max.
            if (nextRanking != null) {
                binding?.subtitleText?.text = LocaleHolder.loyaltyNextLevelTitle
                binding?.titleText?.text = nextRanking.title
                binding?.group?.setVisible()
                binding?.statusText?.text = nextRanking.getRankingLabel()
                binding?.progressBar?.setProgressAnimated(ranking.getRankingPercent())
            } else {
                binding?.subtitleText?.text = LocaleHolder.loyaltyCurrentLevelTitle
                binding?.titleText?.text = ranking.title
                binding?.group?.setGone()
                binding?.progressBar?.setProgressAnimated(binding?.progressBar?.max ?: 100)
            }

            val gradientStart = ranking.gradientStart
            val gradientEnd = ranking.gradientEnd
            if (gradientStart != null && gradientEnd != null) {
                // The gradient is applied to the progress bar only once
                if (!gradientApplied) {
                    applyGradient(gradientStart, gradientEnd)
                    gradientApplied = true
                }
            }
        }
    }

    /**
     * mutate() gives this view its own drawable state, so the new colours don't spread to other
     * drawables loaded from the same resource. Layer 1 must be a ScaleDrawable, or this throws.
     * Its inner drawable gets the two colours only if it is a GradientDrawable.
     */
    private fun applyGradient(gradientStart: String, gradientEnd: String) {
        context?.let {
            val layerDrawable = (ContextCompat.getDrawable(it, DrawableIds.statusProgress)?.mutate()
                ?: error("Unable to getLayerDrawable")) as LayerDrawable
            val scaleDrawable = (layerDrawable.getDrawable(1)
                ?: error("Unable to get ScaleDrawable")) as ScaleDrawable

            (scaleDrawable.drawable as? GradientDrawable)?.colors = intArrayOf(
                GradientUtils.parseColor(gradientStart),
                GradientUtils.parseColor(gradientEnd)
            )

            binding?.progressBar?.progressDrawable = layerDrawable
        }
    }
}
