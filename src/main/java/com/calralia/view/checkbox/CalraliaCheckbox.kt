/*
 * Hosts a checkbox layout inside a ConstraintLayout and hands out its checkbox and description
 * text view. In the layout preview the layout is inflated without view binding, so `binding` stays
 * null and every accessor falls back to null, true or a no-op.
 */
package com.calralia.view.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CalraliaCheckboxBinding
import hc.applyErrorStyle
import app.resources.LayoutIds

class CalraliaCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null only in edit mode. Callers must handle null results from the accessors below.
     */
    private var binding: CalraliaCheckboxBinding? = null


    init {
        if (isInEditMode) {
            // Layout preview inflates the layout without view binding
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutIds.calralia_checkbox, this)
        } else {
            binding = CalraliaCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun getCheckbox(): AppCompatCheckBox? {
        return binding?.b
    }

    fun isCheckboxChecked(): Boolean {
        // With no binding (edit mode) this reports checked rather than unchecked.
        return binding?.b?.isChecked ?: true
    }

    fun getTvDescription(): AppCompatTextView? {
        return binding?.c
    }

    fun showErrorState() {
        // Does nothing in edit mode, because there is no bound checkbox to style.
        binding?.b?.applyErrorStyle()
    }
}
