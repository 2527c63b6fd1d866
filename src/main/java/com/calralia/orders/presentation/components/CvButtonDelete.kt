/*
 * Custom view that inflates its delete-button layout into itself and lets callers change the
 * button label. In the layout preview it inflates the plain layout without a binding, so
 * setButtonText has no effect there.
 */
package com.calralia.orders.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calralia.orders.databinding.CvButtonDeleteBinding
import resources.LayoutRes

class CvButtonDelete @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null in edit mode, which turns every binding access below into a no-op in the preview.
     */
    private var binding: CvButtonDeleteBinding? = null

    init {
        // The layout preview inflates the plain layout instead of the view binding.
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutRes.cvButtonDelete, this)
        } else {
            binding = CvButtonDeleteBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Does nothing when there is no binding or when the binding's nullable deleteText view is
     * absent. A null text clears the label.
     */
    fun setButtonText(text: String?) {
        binding?.let { binding ->
            binding.deleteText?.let { buttonText ->
                buttonText.text = text
            }
        }

    }
}
