/*
 * Wraps an inflated layout for a delete button and exposes only a way to set the button's text.
 * Runtime inflation uses view binding; the layout preview uses a plain inflater instead.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calralia.app.databinding.CvButtonDeleteBinding
import app.res.LayoutIds

class CvButtonDelete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CvButtonDeleteBinding? = null

    init {
        // The preview path never sets binding, so setButtonText does nothing there.
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: error("Unable to get LayoutInflater")
            (inflater as LayoutInflater).inflate(LayoutIds.cv_button_delete, this)
        } else {
            binding = CvButtonDeleteBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    fun setButtonText(text: String?) {
        binding?.tvButtonText?.text = text
    }
}
