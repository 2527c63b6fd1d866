/*
 * Shows a list of LearnMore items in a RecyclerView by handing the list, the localization manager
 * and an optional click callback to a LearnMoreAdapter. In the layout editor the layout is
 * inflated without a binding, so setLearnMores does nothing there.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.LearnMore
import databinding.CvLearnMoreBinding
import learnmore.LearnMoreAdapter
import localization.LocalizationManager

class CvLearnMore @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null in edit mode, where no binding is created.
     */
    private var binding: CvLearnMoreBinding? = null

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_learn_more, this)
        } else {
            binding =
                CvLearnMoreBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setLearnMores(
        learnMoreList: List<LearnMore>,
        localizationManager: LocalizationManager,
        onClick: ((LearnMore) -> Unit)?
    ) {
        binding?.run {
            setLocalizationManager(localizationManager)
            // Builds a new adapter on every call, so a second call replaces the shown list instead
            // of adding to it.
            recyclerView.adapter = LearnMoreAdapter(learnMoreList, localizationManager, onClick)
        }
    }
}
