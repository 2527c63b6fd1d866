package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import databinding.StickyButtonBinding

class StickyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: StickyButtonBinding? = null
    var onButtonClicked: (() -> Unit)? = null

    init {
        // Inflated the same way in preview and at runtime, so binding is set in both.
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.cv_sticky_button,
            this,
            true
        )

        applyAttributes(attrs)
        initViews()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Reads the standard android:text attribute from XML. Index 0 below is its position in
        // this array.
        val set = intArrayOf(android.R.attr.text)
        val typedArray = context.obtainStyledAttributes(attrs, set)
        val text = typedArray.getText(0)
        // Without the attribute, the layout's own text is kept.
        text?.let {
            binding?.tvButtonText?.text = text
        }
        // TypedArray must be recycled once read.
        typedArray.recycle()
    }

    private fun initViews() {
        // Only the text view takes clicks. The callback is read at tap time, so it can be assigned
        // after init.
        binding?.tvButtonText?.setOnClickListener { onButtonClicked?.invoke() }
    }

    fun setText(str: String?) {
        binding?.tvButtonText?.text = str
    }
}
