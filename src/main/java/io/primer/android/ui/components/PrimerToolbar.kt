/*
 * A horizontal toolbar that inflates its children from a layout and styles them from the theme
 * during init. The back and close button tint and the title size and colour all come from the
 * theme's title text settings. The buttons are exposed only through getters that make them
 * visible. showTitle and showLogo each hide the other's view, so only the latest choice shows.
 */
package io.primer.android.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import io.primer.android.R
import io.primer.android.core.di.DISdkComponent
import io.primer.android.ui.settings.PrimerTheme

internal class PrimerToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    DISdkComponent {
    private val theme: PrimerTheme by lazy { sdkContainer.resolve() }

    /**
     * These four views are looked up once in init, right after inflation.
     */
    private val backButtonView: ImageView
    private val closeButtonView: ImageView
    private val titleView: TextView
    private val logoView: ImageView

    // accessing a button makes it visible
    val backButton: ImageView
        get() = backButtonView.apply { visibility = VISIBLE }

    /**
     * Like backButton, any read of this leaves the button visible, and no code here hides it
     * again.
     */
    val closeButton: ImageView
        get() = closeButtonView.apply { visibility = VISIBLE }

    init {
        orientation = HORIZONTAL
        // Because attachToRoot is true, the inflated children join this layout directly. The
        // findViewById calls below then search them.
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this, true)

        backButtonView = findViewById(R.id.toolbar_back_button)
        closeButtonView = findViewById(R.id.toolbar_close_button)
        titleView = findViewById(R.id.toolbar_title)
        logoView = findViewById(R.id.toolbar_logo)

        val tint =
            ColorStateList.valueOf(theme.titleText.defaultColor.getColor(context, theme.isDarkMode))
        backButtonView.imageTintList = tint
        closeButtonView.imageTintList = tint
        // The size is applied in raw pixels, so it is not scaled again by the display density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.titleText.fontSize.getDimension(context))
        titleView.setTextColor(theme.titleText.defaultColor.getColor(context, theme.isDarkMode))
    }

    /**
     * This hides the logo, so the title and logo never show together through these two methods.
     */
    fun showTitle(@StringRes titleResId: Int) {
        logoView.visibility = GONE
        titleView.setText(titleResId)
        titleView.visibility = VISIBLE
    }

    fun showLogo(@DrawableRes logoResId: Int) {
        titleView.visibility = GONE
        logoView.setImageResource(logoResId)
        logoView.visibility = VISIBLE
    }
}
