/*
 * A text-view button that, once at construction, raises its minimum width to the value from
 * `OtherUtils.macroCtaButtonMinWidth` when that value exists.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calralia.util.utils.OtherUtils
import app.resources.ThemeAttrIds

class CvMicroCtaButton : AppCompatTextView {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = ThemeAttrIds.themeAttrId1,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        applyMinWidth()
    }

    private fun applyMinWidth() {
        // A null result keeps the width set by the style. A non-null value is truncated by
        // `toInt`.
        val minWidth = OtherUtils.macroCtaButtonMinWidth(context)
        minWidth?.let {
            this.minWidth = it.toInt()
        }
    }
}
