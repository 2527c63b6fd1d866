package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The payment SDK's view for the primary button; `primer_layout_button_primary` merges its children into it. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class ButtonPrimary(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
