/*
 * Compound view that inflates a label and a toggle into itself, then exposes their text and
 * checked state as properties that read and write the child views through the view binding.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.ToggleViewBinding
import com.calvania.calralia.R

class ToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ToggleViewBinding? = null

    init {
        // In the layout editor the layout is inflated without a binding, so binding stays null and
        // both properties read null and ignore writes.
        if (isInEditMode) {
            val inflater =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater
            inflater.inflate(R.layout.toggle_view, this)
        } else {
            binding = ToggleViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    var label: String?
        get() = binding?.toggleText?.text?.toString()
        set(value) {
            binding?.toggleText?.text = value
        }

    var isChecked: Boolean?
        get() = binding?.toggle?.isChecked
        set(value) {
            // A null value unchecks the toggle.
            binding?.toggle?.isChecked = value ?: false
        }
}
