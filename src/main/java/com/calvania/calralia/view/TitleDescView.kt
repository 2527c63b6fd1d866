/*
 * Compound view with a title and a description that exposes the two text views of its layout so
 * callers set their content directly; in layout preview it inflates the layout without a binding.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.app.databinding.CvTitleDescBinding

class TitleDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvTitleDescBinding? = null
    /**
     * Both accessors return null in edit mode, since the binding is only created outside it.
     */
    val tvTitle: AppCompatTextView? get() = binding?.title
    val tvDescription: AppCompatTextView? get() = binding?.description

    init {
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_title_desc, this)
        } else {
            binding = CvTitleDescBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
