/*
 * Compact title-and-description block that exposes its two text views for callers to fill. In the
 * layout editor the layout is inflated without a binding, so binding stays null and both getters
 * return null there.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.designsystem.databinding.CvTitleDescMiniBinding
import app.resources.LayoutIds

class MiniTitleDescView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvTitleDescMiniBinding? = null

    /**
     * These getters read binding on every access, so they are non-null whenever the view was built
     * outside the layout editor.
     */
    val tvTitle: AppCompatTextView? get() = binding?.title
    val tvDescription: AppCompatTextView? get() = binding?.description

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            inflater?.inflate(LayoutIds.cv_title_desc_mini, this)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
        } else {
            binding = CvTitleDescMiniBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
