/*
 * Shows a user's ranking level with a progress bar toward the next level. In the editor preview
 * the layout is inflated without a binding, so every later call does nothing there. bindRanking
 * chooses the next-level or current-level display, fills the bar from the paid share and, when the
 * ranking has both colors, puts a recolored copy of the bar's drawable in place.
 */
package com.calvania.calralia.view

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
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Ranking
import com.calvania.calralia.util.setProgressValue
import qg.LocalizationManager
import rg.CvStatusBinding
import vg.gone
import vg.visible

class CvStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null in the editor preview, so every use goes through a safe call.
     */
    private var binding: CvStatusBinding? = null
    val icInfoIcon: AppCompatImageView?

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_status_view, this)
        } else {
            binding = CvStatusBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // Read once here, so it stays null in the editor preview.
        icInfoIcon = binding?.icInfo
    }

    private fun updateProgress(amount: Double?, paidAmount: Double?) {
        // If either value is null, the bar keeps its previous progress.
        if (amount != null && paidAmount != null) {
            // Percent paid, truncated: 25 paid of 200 gives 12.5, stored as 12. A zero amount
            // gives infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
            val progress = ((paidAmount / amount) * 100).toInt()

            binding?.prgRemaining?.setProgressValue(progress)
        }
    }

    private fun applyGradient(startColor: String, endColor: String) {
        context?.let { ctx ->
            val progressDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_progressbar_remaining)?.mutate() as LayerDrawable
            val remainingProgress = progressDrawable.getDrawable(1) as ScaleDrawable
            remainingProgress.drawable.let {
                if (it is GradientDrawable) {
                    val colors = intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                    it.colors = colors
                }
            }
            binding?.prgRemaining?.progressDrawable = progressDrawable
        }
    }

    fun bindRanking(ranking: Ranking?, localizationManager: LocalizationManager) {
        binding?.setLocalizationManager(localizationManager)

        ranking?.let {
            // With a next level, the view shows that level's title, the remaining amount and the
            // paid progress. Without one, it shows the current level and hides the
            // remaining-purchase group.
            it.nextRanking?.let { r ->
                binding?.txtLevelTitle?.text = localizationManager.getString("components.user.status.next-level-title")
                binding?.txtLevelName?.text = r.title
                binding?.groupRemainingPurchase?.visible()
                binding?.txtRemainingAmount?.text = r.displayRemainingAmount()
                updateProgress(r.amount, r.paidAmount)
            } ?: run {
                binding?.txtLevelTitle?.text = localizationManager.getString("components.user.status.current-level-title")
                binding?.txtLevelName?.text = it.title
                binding?.groupRemainingPurchase?.gone()
                // No next level: show the bar full
                binding?.prgRemaining?.setProgressValue(binding?.prgRemaining?.max ?: 100)
            }
            val startColor = it.gradientStart
            val endColor = it.gradientEnd

            // Without both colors, the bar keeps whatever drawable it already had.
            if (startColor != null && endColor != null){
                applyGradient(startColor, endColor)
            }
        }
    }
}
