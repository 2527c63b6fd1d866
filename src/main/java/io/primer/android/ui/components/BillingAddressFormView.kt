package io.primer.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The payment SDK's view for the billing-address form. Written from its callers, the SDK's view bindings, which
 * name only its type.
 */
internal class BillingAddressFormView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
