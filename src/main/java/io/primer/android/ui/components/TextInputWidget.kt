package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The payment SDK's view for an input field of the SDK's forms. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class TextInputWidget(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs)
