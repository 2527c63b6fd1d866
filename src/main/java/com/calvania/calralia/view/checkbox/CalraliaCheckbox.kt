/*
 * Composite view that inflates a checkbox layout into itself and forwards its checked state and
 * helper calls to the inner checkbox, handing out the checkbox and description views to callers.
 * Both views come from the generated binding, so they are null whenever no binding was made.
 */
package com.calvania.calralia.view.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import databinding.AiraloCheckboxBinding
import util.ViewVisibilityUtils

class CalraliaCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var binding: AiraloCheckboxBinding? = null
    private val checkbox: AppCompatCheckBox?
    private val description: AppCompatTextView?

    init {
        // In the layout editor the layout is inflated directly without the binding, so binding,
        // checkbox and description all stay null there.
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.calralia_checkbox,
                this
            )
        } else {
            binding = AiraloCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
        }

        description = binding?.tvDescription
        checkbox = binding?.checkbox
    }


    /**
     * Falls back to true when no checkbox exists, as in edit mode.
     */
    fun isChecked(): Boolean = if (checkbox != null) checkbox.isChecked else true


    fun refreshCheckbox() {
        // Does nothing when the checkbox is null.
        checkbox?.let { ViewVisibilityUtils.refreshButton(it) }
    }

    fun applyCheckboxHelper() {

        // Does nothing when the checkbox is null.
        checkbox?.let { ViewVisibilityUtils.enableIfNoError(it) }
    }

    /**
     * Returns null in edit mode, so callers must handle null.
     */
    fun getCheckbox(): AppCompatCheckBox? = this.checkbox

    fun getTvDescription(): AppCompatTextView? = description

}
