/*
 * Shows a title divider that starts with a shimmer placeholder where its content goes, and
 * switches to the real content when toggleVisibility is called. In the layout editor preview the
 * layout is inflated without a binding, so tvTitle is null and every binding call does nothing.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.app.databinding.CvDividerTitleBinding
import app.callback.setGone
import app.callback.setVisible

class CvDividerTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvDividerTitleBinding? = null

    val tvTitle: AppCompatTextView?

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.cv_divider_title, this)
        } else {
            binding = CvDividerTitleBinding.inflate(LayoutInflater.from(context), this, true)
            setInitialVisibility()
        }
        tvTitle = binding?.title
    }

    private fun setInitialVisibility() {
        binding?.contentLayout?.setGone()
        binding?.shimmer?.root?.setVisible()
    }

    /**
     * Despite its name, this only goes one way: content is shown and the shimmer hidden. Calling
     * it again changes nothing, and no method brings the placeholder back.
     */
    fun toggleVisibility() {
        binding?.contentLayout?.setVisible()
        binding?.shimmer?.root?.setGone()
    }

}
