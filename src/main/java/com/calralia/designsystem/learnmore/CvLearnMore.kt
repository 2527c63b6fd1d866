/*
 * Compound view that shows a list of learn-more items in a RecyclerView. Construction inflates its
 * layout into the view itself, and setLearnMoreList then installs a new adapter holding the items
 * and the click callback.
 */
package com.calralia.designsystem.learnmore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.calralia.designsystem.databinding.CvLearnMoreBinding
import learnmore.LearnMoreItem

class CvLearnMore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: CvLearnMoreBinding? = null

    init {
        // In the editor preview no binding is kept, so setLearnMoreList has no effect there.
        if (isInEditMode) {
            // Editor preview inflates the plain layout without binding
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutIds.cv_learn_more, this)
        } else {
            binding = CvLearnMoreBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setLearnMoreList(
        learnMoreList: List<LearnMoreItem>,
        learnMoreItemClicked: ((learnMoreItem: LearnMoreItem?) -> Unit)?
    ) {
        // Each call replaces the previous adapter, and nothing happens if the binding was never
        // created.
        binding?.recyclerView?.adapter = LearnMoreAdapter(learnMoreList, learnMoreItemClicked)
    }
}
