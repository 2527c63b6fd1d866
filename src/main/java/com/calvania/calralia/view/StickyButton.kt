/*
 * Inflates a single button, copies an android:text value from XML onto it, and forwards clicks to
 * onButtonClicked. It inflates through the binding even in the layout editor.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.common.databinding.CvStickyButtonBinding

class StickyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: CvStickyButtonBinding? = null
    var onButtonClicked: (() -> Unit)? = null

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CvStickyButtonBinding.inflate(inflater, this, true)

        applyAttributes(attrs)
        initViews()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val set = intArrayOf(android.R.attr.text)
        val typedArray = context.obtainStyledAttributes(attrs, set)
        // Index 0 matches the only attribute in set. Without android:text this is null and the
        // layout's own text stays.
        val text = typedArray.getText(0)
        text?.let {
            binding?.button?.text = text
        }
        // Recycling returns the TypedArray to the system, so it must not be read after this.
        typedArray.recycle()
    }

    private fun initViews() {
        // The listener reads onButtonClicked at tap time, so the callback can be assigned after
        // construction.
        binding?.button?.setOnClickListener { onButtonClicked?.invoke() }
    }

    fun setText(str: String?) {
        binding?.button?.text = str
    }
}
