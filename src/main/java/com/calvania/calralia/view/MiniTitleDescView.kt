/*
 * Wraps a small title-and-description layout and exposes its two text views as read-only
 * properties, so callers can set their text directly.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.designsystem.databinding.CvTitleDescMiniBinding

@Suppress("MemberVisibilityCanBePrivate")
class MiniTitleDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: CvTitleDescMiniBinding? = null
    val tvTitle: AppCompatTextView? // readonly
    val tvDescription: AppCompatTextView? // readonly

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.cv_title_desc_mini,
                this
            )
        } else {
            binding = CvTitleDescMiniBinding.inflate(LayoutInflater.from(context), this, true)
        }

        // Assigned after the inflate branch, so both are null in the layout editor, where no
        // binding is created. Callers must therefore handle null.
        tvTitle = binding?.title
        tvDescription = binding?.description
    }
}
