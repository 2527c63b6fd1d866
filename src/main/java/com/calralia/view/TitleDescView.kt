/*
 * Hosts a title and description pair from an inflated layout and exposes both text views so
 * callers can fill them. Both getters read through binding, so in edit mode, where binding stays
 * null, they return null.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.LayoutIds
import com.calralia.app.databinding.CvTitleDescBinding

class TitleDescView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvTitleDescBinding? = null

    /**
     * Computed on each read rather than stored, so callers must handle null.
     */
    val tvTitle: AppCompatTextView?
        get() = binding?.title

    val tvDescription: AppCompatTextView?
        get() = binding?.description

    init {

        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutIds.cvTitleDesc, this)
        } else {
            binding = CvTitleDescBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
