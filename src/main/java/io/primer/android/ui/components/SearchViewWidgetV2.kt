package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * The payment SDK's view for the country search field. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class SearchViewWidgetV2(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
