package com.calvania.calralia.ui.mysims.birthday

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar
import xl.s_2

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var onCancelCallback: (() -> Unit)? = null
    private var onDateSetCallback: ((Int, Int, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks live only in fields, so a picker recreated by the system has none; it
        // closes and is picked again from its owner rather than drop the picked date.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Fires only on cancel (back or outside tap), not after a date has been set.
        onCancelCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker.
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it.
        val dialog = DatePickerDialog(requireActivity(), this, year, month, day)

        // Click the picker's selected touchable when it is a MaterialTextView.
        if (s_2.e0(dialog.datePicker.touchables) is MaterialTextView) {
            s_2.e0(dialog.datePicker.touchables).performClick()
        }

        // Caps selection at the current moment, so no future date can be chosen.
        dialog.datePicker.maxDate = System.currentTimeMillis()

        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based; adding one gives 1–12, so January arrives as 1.
        onDateSetCallback?.invoke(year, month + 1, dayOfMonth)
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        fun newInstance(
            onCancelCallback: (() -> Unit)?,
            onDateSetCallback: ((Int, Int, Int) -> Unit)?
        ): DatePickerFragment {
            // Callbacks live in fields set here and are invoked only if non-null.
            return DatePickerFragment().apply {
                this.onCancelCallback = onCancelCallback
                this.onDateSetCallback = onDateSetCallback
            }
        }
    }
}
