/*
 * Keeps the inner edit text's look in step with the layout's error state. Each time error display
 * is turned on or off, it swaps the edit text's background drawable and text color. Enabling picks
 * drawable69 and color8. Disabling picks drawable72 if the field has focus at that moment,
 * otherwise drawable66, plus color15.
 */
package com.calralia.designsystem.inputviews

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import com.google.android.material.textfield.TextInputLayout

class CalraliaInnerTextfield
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : TextInputLayout(context, attrs, defStyleAttr) {
        override fun setErrorEnabled(enabled: Boolean) {
            // The superclass runs first so the layout's own error state is set before the edit
            // text is restyled.
            super.setErrorEnabled(enabled)
            if (enabled) {
                // The edit text is nullable, so if none is attached yet, nothing is restyled.
                editText?.background =
                    ContextCompat.getDrawable(
                        context,
                        DrawableIds.drawable69,
                    )
                editText?.setTextColor(ContextCompat.getColor(context, ColorIds.color8))
            } else {
                // Focus is read only at call time, so a later focus change does not swap the
                // drawable again.
                if (editText?.hasFocus() == true) {
                    editText?.background =
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.drawable72,
                        )
                } else {
                    editText?.background =
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.drawable66,
                        )
                }
                editText?.setTextColor(ContextCompat.getColor(context, ColorIds.color15))
            }
        }
    }
