/*
 * A text view that takes its minimum width from computeImageWidth when that function returns a
 * value.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.callback.computeImageWidth

public class CvCtaButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // This runs only at construction, so later configuration changes do not update the minimum
        // width.
        updateMinWidth()
    }

    private fun updateMinWidth() {
        // Leaves the default minimum width unchanged when computeImageWidth returns null.
        computeImageWidth(context)?.let { minWidth = it }
    }
}
