/*
 * A custom ConstraintLayout that wraps a single button. The constructor takes the button text from
 * the android:text XML attribute and routes every button click to a callback that can be swapped
 * out.
 */
package com.calralia.common.io.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.common.databinding.CvStickyButtonBinding

class StickyButton : ConstraintLayout {

    private var binding: CvStickyButtonBinding? = null
    /**
     * The click listener reads this at click time, so it can be assigned after construction; while
     * it is null, clicks do nothing.
     */
    var onButtonClicked: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Error while getting layoutInflater"))
                as LayoutInflater
        binding = CvStickyButtonBinding.inflate(inflater, this, true)
        val typedArray = context
            .obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // Index 0 refers to the only attribute requested, android:text.
        val text = typedArray.getText(0)

        // The layout's own button text is kept when no android:text is given in XML.
        if (text != null) {
            binding?.button?.text = text
        }
        // The TypedArray must be recycled once its values have been read.
        typedArray.recycle()

        binding?.button?.setOnClickListener { onButtonClicked?.invoke() }
    }

    /**
     * Replaces whatever text was applied from XML in the constructor.
     */
    fun setText(text: String?) {
        binding?.button?.setText(text)
    }
}
