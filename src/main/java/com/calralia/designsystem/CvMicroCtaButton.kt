/*
 * Sets a text view's minimum width once, at construction, to a third of the screen width in dp
 * after subtracting 150 dp.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ThemeAttrIds

public class CvMicroCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ThemeAttrIds.themeAttrId1,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        updateMinWidth()
    }

    private fun updateMinWidth() {
        val displayMetrics = context.resources.displayMetrics
        val widthDp = displayMetrics.widthPixels / displayMetrics.density
        val minWidthDp = ((widthDp - 150) / 3)
        // Example: a 1080 px screen at density 2.75 is about 392.7 dp wide, which gives (392.7 -
        // 150) / 3 ≈ 80.9 dp, or 222 px after truncation.
        minWidth = (minWidthDp * displayMetrics.density).toInt()
    }
}
