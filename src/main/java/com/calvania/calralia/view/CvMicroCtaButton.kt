package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calvania.calralia.R
import com.calvania.calralia.util.utils.OtherUtils

class CvMicroCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.microCtaButtonStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        applyMinWidth()
    }

    private fun applyMinWidth() {
        // A null result leaves the minimum width from the style unchanged.
        OtherUtils.macroCtaButtonMinWidth(context)?.let {
            minWidth = it.toInt()
        }
    }
}
