/*
 * Custom delete button view whose only behaviour is setting its label text through setButtonText.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calvania.calralia.R
import com.calralia.app.databinding.CvButtonDeleteBinding

class CvButtonDelete : LinearLayout {
    private var binding: CvButtonDeleteBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_button_delete, this)
        } else {
            // Only outside edit mode is the binding created. In the preview setButtonText
            // therefore does nothing.
            binding = CvButtonDeleteBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setButtonText(buttonText: String?) {
        binding?.tvButtonText?.text = buttonText
    }
}
