package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.callback.minWidth

public class CvCtaButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        updateMinWidth()
    }

    private fun updateMinWidth() {
        // Leaves the default minimum width unchanged when minWidth() returns null.
        context.minWidth()?.let { minWidth = it }
    }
}
