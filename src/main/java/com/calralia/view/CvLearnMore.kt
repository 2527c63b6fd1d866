/*
 * Wraps a RecyclerView that lists learn-more items. In the layout editor it inflates without a
 * binding, so setLearnMoreItems does nothing there.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvLearnMoreBinding
import com.calralia.ui.profile.loyalty.adapters.LearnMoreAdapter
import app.resources.LayoutIds

class CvLearnMore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvLearnMoreBinding? = null

    init {
        if (isInEditMode) {
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater).inflate(
                LayoutIds.cv_learn_more,
                this
            )
        } else {
            binding = CvLearnMoreBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Each call builds a new LearnMoreAdapter from the given list and replaces the previous
     * adapter. The nullable click callback is passed on to the adapter unchanged.
     */
    fun setLearnMoreItems(learnMoreList: List<Any>, learnMoreItemClicked : ((learnMoreItem: Any) -> Unit)?) {
        binding?.rvLoyalty?.adapter =
            LearnMoreAdapter(learnMoreList, learnMoreItemClicked)
    }
}
