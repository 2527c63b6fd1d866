/*
 * A single-line, centered tab button with a selected and an unselected look. Callers pick the look
 * by calling applySelectedStyle or applyUnselectedStyle, and the button does not record which one
 * was applied last.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import app.callback.DarkModeChecker
import app.resources.ColorIds
import app.resources.DrawableIds

public class CVTabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        setLines(1)
        // Text shrinks to fit from 14 sp down to 8 sp in 2 sp steps, so the only sizes used are 8,
        // 10, 12 and 14 sp.
        setAutoSizeTextTypeUniformWithConfiguration(8, 14, 2, TypedValue.COMPLEX_UNIT_SP)
    }

    public fun applySelectedStyle() {
        // Only the selected text color follows dark mode, and the check runs on each call, so
        // calling this again after a theme change picks the other color.
        @ColorInt val color = if (DarkModeChecker.isDarkMode(context.applicationContext)) {
            ResourcesCompat.getColor(resources, ColorIds.colorExtra16, null)
        } else {
            ResourcesCompat.getColor(resources, ColorIds.colorExtra14, null)
        }
        setTextColor(color)
        background = ResourcesCompat.getDrawable(resources, DrawableIds.drawable112, null)
    }

    public fun applyUnselectedStyle() {
        @ColorInt val backgroundColor = ResourcesCompat.getColor(resources, ColorIds.colorExtra13, null)
        // This flat color replaces any drawable that applySelectedStyle set as the background.
        setBackgroundColor(backgroundColor)
        @ColorInt val textColor = ResourcesCompat.getColor(resources, ColorIds.color18, null)
        setTextColor(textColor)
    }

}
