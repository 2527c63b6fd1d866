/*
 * Compound view pairing a toggle with a text label, exposing the toggle state and the label as
 * properties that read and write straight through to the inflated views.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.app.databinding.ToggleViewBinding

class ToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ToggleViewBinding? = null

    /**
     * Yields null when no binding exists, as in layout preview; the setter maps null to unchecked.
     */
    var isChecked: Boolean?
        get() = binding?.toggle?.isChecked
        set(value) {
            binding?.toggle?.isChecked = value ?: false
        }

    var label: String?
        get() = binding?.toggleText?.text.toString()
        set(value) {
            binding?.toggleText?.text = value
        }

    init {
        // Preview tools get the plain layout without a binding, which leaves both properties
        // inert.
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.toggle_view, this)
        } else {
            binding = ToggleViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
