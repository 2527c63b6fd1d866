package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The payment SDK's view for an error text. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class TextViewDanger(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
