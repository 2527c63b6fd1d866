/*
 * A vertical box that groups payment method views under an optional label. Init creates the label
 * as child 0 and gives the box a translucent rounded background, padding and 16 px top and bottom
 * margins. applyStyle swaps these for horizontal-only padding, new margins and a solid theme
 * background, and hides the label. showText fills in the label and shows it again, using the
 * theme's subtitle colour. The theme is first resolved by applyStyle or showText, since init never
 * reads it.
 */
package io.primer.android.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.primer.android.R
import io.primer.android.core.di.DISdkComponent
import io.primer.android.ui.settings.PrimerTheme

internal class PaymentMethodButtonGroupBox @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DISdkComponent {
    /**
     * The label is kept at index 0, so it stays above any children added after construction.
     */
    private val textView: TextView

    /**
     * This is resolved from the SDK container on first access, not during construction.
     */
    private val theme: PrimerTheme by lazy { sdkContainer.resolve() }

    init {
        textView = TextView(context)
        setupLayout()
        textView.apply {
            textAlignment = TEXT_ALIGNMENT_VIEW_END
            gravity = Gravity.END
        }
        // Inserting at index 0 keeps the label first, even if children are already present.
        addView(textView, 0)
    }

    private fun setupLayout() {
        with(this) {
            orientation = VERTICAL

            background = GradientDrawable().apply {
                // setAlphaComponent takes alpha in the 0..255 range, so DEFAULT_ALPHA_PERCENT of
                // 12 gives about 5% opacity over the resource colour.
                color = ColorStateList.valueOf(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(context, R.color.group_box_background),
                        DEFAULT_ALPHA_PERCENT
                    )
                )
                cornerRadius = context.resources.getDimension(R.dimen.group_box_corner_radius)
            }

            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            val padding =
                context.resources.getDimension(R.dimen.group_box_padding).toInt()
            setPadding(
                padding,
                padding,
                padding,
                padding
            )

            // This replaces the params assigned just above and adds the default 16 px top and
            // bottom margins.
            setMargin()
        }
    }

    /**
     * Vertical padding becomes 0 and the new background has no corner radius. The defaults give a
     * 24 px top margin and no bottom margin. The label stays hidden until showText is called
     * again.
     */
    fun applyStyle(
        padding: Int = 0,
        marginTop: Int = 24
    ) {
        setPadding(
            padding,
            0,
            padding,
            0
        )

        val drawable = GradientDrawable().apply {
            color = ColorStateList.valueOf(
                theme
                    .backgroundColor
                    .getColor(context, theme.isDarkMode)
            )
        }

        setMargin(marginTop, 0)
        background = drawable

        textView.visibility = GONE
    }

    /**
     * Passing false for isBold does not undo a bold typeface set by an earlier call.
     */
    fun showText(text: String, isBold: Boolean = false) {
        textView.apply {
            setText(text)
            if (isBold) {
                setTypeface(Typeface.DEFAULT_BOLD)
            }
            setTextColor(
                ColorStateList.valueOf(
                    theme
                        .subtitleText
                        .defaultColor
                        .getColor(context, theme.isDarkMode)
                )
            )
            // LinearLayout params are used because the label's parent is this LinearLayout. The
            // bottom margin comes from a dimension resource in pixels.
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(
                    0,
                    0,
                    0,
                    context.resources.getDimension(R.dimen.group_box_label_margin_bottom).toInt()
                ) // Add a bottom margin
            }

            visibility = VISIBLE
        }
    }

    /**
     * Each call builds fresh params, so earlier margins are dropped and the size goes back to
     * MATCH_PARENT by WRAP_CONTENT. For example, setMargin(24, 0) gives a 24 px top margin and no
     * bottom margin.
     */
    fun setMargin(
        marginTop: Int = 16,
        marginBottom: Int = 16
    ) {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(0, marginTop, 0, marginBottom)
        } as MarginLayoutParams?
    }

    private companion object {
        private const val DEFAULT_ALPHA_PERCENT = 12
    }
}
