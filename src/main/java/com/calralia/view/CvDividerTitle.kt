/*
 * A divider with a title that starts in a shimmer loading state until the caller invokes
 * hideShimmer. tvTitle exposes the title view for setting text. In edit mode there is no binding,
 * so tvTitle is null and the shimmer calls do nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.setGone
import app.callback.setVisible
import com.calralia.app.databinding.CvDividerTitleBinding
import app.resources3.ResourceIdsD

class CvDividerTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvDividerTitleBinding? = null

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(
                ResourceIdsD.cvDividerTitle,
                this
            )
        } else {
            // Initialize ViewBinding
            binding = CvDividerTitleBinding.inflate(LayoutInflater.from(context), this, true)

            // The shimmer is only switched on outside edit mode, so the layout preview shows the
            // real content.
            showShimmer()
        }
    }

    val tvTitle: AppCompatTextView?
        get() = binding?.title

    private fun showShimmer() {
        binding?.contentLayout?.setGone()
        binding?.shimmer?.root?.setVisible()
    }

    fun hideShimmer() {
        binding?.contentLayout?.setVisible()
        binding?.shimmer?.root?.setGone()
    }
}
