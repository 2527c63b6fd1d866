/*
 * A text view used as a small call-to-action button, styled from a theme attribute by default.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ThemeAttrIds
import com.calralia.util.utils.OtherUtils

class CvMicroCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ThemeAttrIds.themeAttrId1
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        applyMinWidth()
    }

    private fun applyMinWidth() {
        // A null result keeps the style's minimum width, and a value such as 48.7 is truncated to
        // 48.
        OtherUtils.macroCtaButtonMinWidth(context)?.let {
            minWidth = it.toInt()
        }
    }
}
