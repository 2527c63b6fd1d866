package com.calralia.modal

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar

/**
 * Picks a date no later than today and returns it with a 1-based month.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private var onResult: ((Int?, Int?, Int?) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners live only in fields, so a picker recreated by the system has none; it
        // closes and is picked again from its owner rather than drop the picked date.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Only cancelling reports a dismissal; picking a date calls onResult alone.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it
        val dialog = DatePickerDialog(requireActivity(), this, year, month, day)
        // When the first touchable is a MaterialTextView, clicking it changes the picker's opening
        // view. first() throws if the picker has no touchables.
        if (dialog.datePicker.touchables.first() is MaterialTextView) {
            dialog.datePicker.touchables.first().performClick()
        }
        // The max date is now, so future dates cannot be chosen.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        return dialog
    }

    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // Calendar months are 0-based, so January arrives as 0 and is passed on as 1.
        onResult?.invoke(year, month + 1, day)
    }

    companion object {
        fun newInstance(
            onDismissListener: (() -> Unit)?,
            onResult: ((Int?, Int?, Int?) -> Unit)?
        ): DatePickerFragment {
            val fragment = DatePickerFragment()
            fragment.onDismissListener = onDismissListener
            fragment.onResult = onResult
            return fragment
        }
    }
}
