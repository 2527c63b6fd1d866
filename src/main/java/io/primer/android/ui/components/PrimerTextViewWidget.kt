/*
 * A text view whose text colour is set once, at construction, to the theme's title colour for the
 * theme's dark-mode setting. The theme is resolved during init.
 */
package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import io.primer.android.core.di.DISdkComponent
import io.primer.android.ui.settings.PrimerTheme

internal class PrimerTextViewWidget(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs),
    DISdkComponent {
    private val theme: PrimerTheme by lazy { sdkContainer.resolve() }

    init {
        setTextColor(theme.titleText.defaultColor.getColor(context, theme.isDarkMode))
    }
}
