package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.IntegerIds
import com.calralia.designsystem.databinding.CvTitleDescMiniBinding

class MiniTitleDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Stays null in edit mode, where the layout is inflated without a binding
    private var binding: CvTitleDescMiniBinding? = null

    /**
     * The views bound as title and description; both are null in edit mode.
     */
    val tvTitle: AppCompatTextView?
        get() = binding?.title

    val tvDescription: AppCompatTextView?
        get() = binding?.description

    /**
     * In edit mode the layout is inflated by resource id only, so both accessors return null
     * there.
     */
    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(IntegerIds.cvTitleDescMini, this)

        } else {
            binding = CvTitleDescMiniBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
