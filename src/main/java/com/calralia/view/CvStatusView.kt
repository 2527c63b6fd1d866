/*
 * Shows an application-status card with a progress bar that tracks a Ranking's progress toward its
 * next tier. Outside the layout editor, init inflates the view binding. In the editor the layout
 * is inflated without a binding, so binding stays null and every binding?. call in bindRanking and
 * applyGradientColors does nothing. bindRanking fills the texts and progress, then recolours the
 * progress drawable through applyGradientColors, but only when the ranking supplies both gradient
 * colours.
 */
package com.calralia.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calralia.app.databinding.CvStatusViewBinding
import com.calralia.model.Ranking
import com.calralia.util.determineProgressValues
import com.calralia.util.displayRemainingAmount
import app.callback.setGone
import app.callback.setVisible
import app.res.LayoutIds
import res.ImageResources
import strings.KycStringKeys
import strings.applicationStatus
import strings.latestLevel
import strings.nextTier
import strings.trackVerificationInfo
import ui.updateProgress

class CvStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Null in the layout editor preview; otherwise set once in init and not replaced.
     */
    private var binding: CvStatusViewBinding? = null

    /**
     * Exposes the info icon to callers; it is null whenever binding is null.
     */
    val icInfoIcon: AppCompatImageView? get() = binding?.icInfoIcon

    init {
        if (isInEditMode) {
            val service = Context.LAYOUT_INFLATER_SERVICE
            val inflater = context.getSystemService(service) as LayoutInflater?
            inflater?.inflate(LayoutIds.cvStatusView, this)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
        } else {
            binding = CvStatusViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Loads the statusProgress layer list and mutates it, so the colour change stays on this
     * instance rather than on other drawables loaded from the same resource. It expects layer
     * index 1 to be a ScaleDrawable: a missing layer throws IllegalStateException and a different
     * type fails the cast. Both colour strings go through Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse.
     */
    private fun applyGradientColors(gradientStart: String, gradientEnd: String) {
        context?.let { context ->
            val layoutDrawable = ContextCompat.getDrawable(
                context, ImageResources.statusProgress
            )?.mutate() ?: throw IllegalStateException("Unable to getLayerDrawable")

            val layerDrawable = layoutDrawable as LayerDrawable
            val scaleDrawable = (layerDrawable.getDrawable(1)
                ?: throw IllegalStateException("Unable to get ScaleDrawable")) as ScaleDrawable

            // If the scaled layer is not a GradientDrawable, no colours are set, but the layer
            // list is still assigned to the progress bar below.
            val gradientDrawable = scaleDrawable.drawable as? GradientDrawable
            gradientDrawable?.colors = intArrayOf(
                Color.parseColor(gradientStart),
                Color.parseColor(gradientEnd)
            )

            binding?.progressBar?.progressDrawable = layerDrawable
        }
    }

    /**
     * With a null ranking, only the fixed title and subtitle are set. The next-tier texts, the
     * progress and the gradient keep whatever they showed before.
     */
    fun bindRanking(ranking: Ranking?) {

        binding?.tvTitle?.text = KycStringKeys.applicationStatus()
        binding?.tvSubtitle?.text = KycStringKeys.trackVerificationInfo()

        // Example: gradientStart "#00AA00" with gradientEnd null makes takeIf return null, so the
        // current bar drawable stays. When both colours are set, filterNotNull narrows the list to
        // non-null strings, and the destructuring passes them to applyGradientColors in
        // start-then-end order.
        ranking?.let {
            val nextTier = it.nextRanking()

            when (nextTier) {
                // No next tier means the top level. The label shows latestLevel with the ranking's
                // own title, groupNext is hidden and the bar is filled to its max.
                null -> {
                    binding?.tvNextLabel?.text = KycStringKeys.latestLevel()
                    binding?.tvNextValue?.text = it.title()
                    binding?.groupNext?.setGone()
                    binding?.progressBar?.updateProgress(binding?.progressBar?.max ?: 100)
                }
                else -> {
                    binding?.tvNextLabel?.text = KycStringKeys.nextTier()
                    binding?.tvNextValue?.text = nextTier.title

                    binding?.groupNext?.setVisible()
                    binding?.tvRemaining?.text = nextTier.displayRemainingAmount()

                    binding?.progressBar?.updateProgress(it.determineProgressValues())
                }
            }

            // The gradient is applied only when both colors are present
            listOf(it.gradientStart(), it.gradientEnd())
                .takeIf { colors -> colors.none { color -> color == null } }
                ?.filterNotNull()
                ?.also { (gradientStart, gradientEnd) ->
                    applyGradientColors(gradientStart, gradientEnd)
                }
        }
    }
}
