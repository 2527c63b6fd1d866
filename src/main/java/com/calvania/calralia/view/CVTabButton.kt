package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.calvania.calralia.R
import utils.ThemeChecker

/**
 * Single-line tab label that shrinks its text to fit.
 */
class CVTabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setLines(1)

        // Text sizes from 8 to 14 in steps of 2, measured in COMPLEX_UNIT_PX (unit value 2).
        setAutoSizeTextTypeUniformWithConfiguration(
            8,
            14,
            2,
            2
        )
    }

    /**
     * Both themes share the tab background; only the text colour differs.
     */
    fun applySelectedStyle() {

        if (ThemeChecker.isDarkMode(context.applicationContext)) {
            background = resources.getDrawable(R.drawable.bg_tab)
            setTextColor(resources.getColor(R.color.white))
        } else {
            background = resources.getDrawable(R.drawable.bg_tab)
            setTextColor(resources.getColor(R.color.tundora))
        }
    }

    /**
     * Both branches are identical, so the theme does not change the unselected look.
     */
    fun applyUnselectedStyle() {
        if (ThemeChecker.isDarkMode(context.applicationContext)) {
            setBackgroundColor(resources.getColor(R.color.transparent))
            setTextColor(resources.getColor(R.color.gray_54))
        } else {
            setBackgroundColor(resources.getColor(R.color.transparent))
            setTextColor(resources.getColor(R.color.gray_54))
        }
    }
}
