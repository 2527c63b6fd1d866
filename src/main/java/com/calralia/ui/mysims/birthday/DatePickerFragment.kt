package com.calralia.ui.mysims.birthday

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar

/**
 * Date picker capped at today; it reports the picked date through the callbacks passed to create.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {

        fun create(
            onCancel: (() -> Unit)?,
            onDateSet: ((Int, Int, Int) -> Unit)?
        ): DatePickerFragment {
            // Callbacks live only in fields, not in arguments, so a fragment recreated by the
            // system has none; onCreate then closes it rather than drop the picked date.
            val instance = DatePickerFragment()
            instance.onCancelCallback = onCancel
            instance.onDateSetCallback = onDateSet
            return instance
        }
    }

    private var onCancelCallback: (() -> Unit)? = null

    private var onDateSetCallback: ((Int, Int, Int) -> Unit)? = null

    /* ---------------------------------------------------------------------------------------------
     * +++++ Override dialog fragment functions
     * -------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the picker has lost its callbacks, so it closes and is picked
        // again from its owner.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currentDate: Calendar = Calendar.getInstance()
        val year = currentDate.get(Calendar.YEAR)
        val month = currentDate.get(Calendar.MONTH)
        val day = currentDate.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(requireActivity(), this, year, month, day).apply {
            // first() throws if the picker exposes no touchable views.
            val firstTouchable = datePicker.touchables.first()
            // When the first touchable is a MaterialTextView it is clicked so the picker opens on
            // that view.
            if (firstTouchable is MaterialTextView) {
                datePicker.touchables.first().performClick()
            }
            // Dates after now cannot be picked.
            datePicker.maxDate = System.currentTimeMillis()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Calendar months are zero-based, so callers get 1 to 12: picking March gives month 2 here
        // and 3 downstream.
        onDateSetCallback?.invoke(year, month + 1, day)
    }

    override fun onStop() {
        super.onStop()
    }
}
