package io.primer.android.ui.components.ach

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The payment SDK's button accepting an ACH mandate. Written from its caller, the mandate view
 * binding, which names only its type.
 */
internal class AcceptAchMandateButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs)
