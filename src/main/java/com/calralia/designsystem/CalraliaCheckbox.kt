/*
 * Wraps a checkbox and its label in a constraint layout and inflates them through a view binding
 * at runtime. In the layout editor no binding exists, so getCheckbox and getTvDescription return
 * null there, and hideCheckbox and showCheckbox do nothing.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.setGone
import app.callback.setVisible
import app.resources.IntegerIds
import com.calralia.designsystem.databinding.CalraliaCheckboxBinding

public class CalraliaCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null in edit mode, so every accessor reaches the views through safe calls.
     */
    private var binding: CalraliaCheckboxBinding? = null

    public fun getCheckbox(): AppCompatCheckBox? = binding?.checkBox

    public fun getTvDescription(): AppCompatTextView? = binding?.label

    init {
        if (isInEditMode) {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            layoutInflater.inflate(IntegerIds.integer1, this)
        } else {
            val layoutInflater: LayoutInflater =
                LayoutInflater.from(context)
            // Passing true attaches the inflated views to this layout, so the checkbox and label
            // become its children.
            binding = CalraliaCheckboxBinding.inflate(layoutInflater, this, true)
        }
    }

    /**
     * Only the checkbox is hidden; the label keeps its current visibility.
     */
    public fun hideCheckbox() { getCheckbox()?.setGone() }

    // Without a binding (edit mode) the box counts as checked
    public fun isChecked(): Boolean = getCheckbox()?.isChecked ?: true

    public fun showCheckbox() { getCheckbox()?.setVisible() }
}
