/*
 * A single-line tab button whose text auto-sizes to fit. It switches between a selected and an
 * unselected look, choosing text colors from the current dark-mode state each time a style is
 * applied. Callers must call one of the style methods whenever the selection changes.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.calvania.calralia.R
import app.callback.DarkModeChecker
import app.resources.ColorIds
import app.resources.DrawableIds

class CVTabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        // A single line makes auto-sizing shrink the text to fit instead of wrapping it.
        setLines(1)

        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size steps through 8, 10, 12 and 14
        // sp.
        setAutoSizeTextTypeUniformWithConfiguration(
            8,
            14,
            2,
            2
        )
    }

    /**
     * Both modes use the same background drawable; only the text color depends on dark mode.
     */
    fun applySelectedStyle() {

        if (DarkModeChecker.isDarkMode(context.applicationContext)) {
            background = resources.getDrawable(DrawableIds.drawable112)
            setTextColor(resources.getColor(ColorIds.colorExtra16))
        } else {
            background = resources.getDrawable(DrawableIds.drawable112)
            setTextColor(resources.getColor(ColorIds.colorExtra14))
        }
    }

    /**
     * Dark mode is re-checked on each call, but both branches set a transparent background and the
     * same text color.
     */
    fun applyUnselectedStyle() {
        if (DarkModeChecker.isDarkMode(context.applicationContext)) {
            setBackgroundColor(resources.getColor(R.color.transparent))
            setTextColor(resources.getColor(ColorIds.color18))
        } else {
            setBackgroundColor(resources.getColor(R.color.transparent))
            setTextColor(resources.getColor(ColorIds.color18))
        }
    }
}
