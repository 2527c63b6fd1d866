package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The payment SDK's view for the pay button; its children are the `primer_pay_button` layout's. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class PayButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
