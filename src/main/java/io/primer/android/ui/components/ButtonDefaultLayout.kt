package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The payment SDK's view for the frame of a payment-method button. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class ButtonDefaultLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
