/*
 * A linear layout whose background is built once in init. The background fills with the theme's
 * background colour and rounds its corners by the theme's default corner radius.
 */
package io.primer.android.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import io.primer.android.core.di.DISdkComponent
import io.primer.android.ui.settings.PrimerTheme

internal class PrimerThemedLinearLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet),
    DISdkComponent {
    private val theme: PrimerTheme by lazy { sdkContainer.resolve() }

    init {
        background = GradientDrawable().apply {
            // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. So the first four values cover both top corners.
            val radius = theme.defaultCornerRadius.getDimension(context)
            // only the top corners are rounded
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius, 0f, 0f, 0f, 0f
            )
            color = ColorStateList.valueOf(theme.backgroundColor.getColor(context, theme.isDarkMode))
        }
    }
}
