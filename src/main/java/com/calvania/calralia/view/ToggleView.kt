package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import databinding.ToggleBinding

class ToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ToggleBinding? = null

    /**
     * Reads null when the binding is missing, for example in the layout editor.
     */
    var isChecked: Boolean?
        get() = binding?.switchToggle?.isChecked
        set(value) {
            // A null value unchecks the switch instead of leaving it unchanged.
            binding?.switchToggle?.isChecked = value ?: false
        }

    var label: String?
        get() = binding?.tvLabel?.text.toString()
        set(value) {
            binding?.tvLabel?.text = value
        }

    /**
     * In edit mode the binding stays null, so both properties do nothing there.
     */
    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.toggle_view, this)
        } else {
            binding = ToggleBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
