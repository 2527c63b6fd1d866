/*
 * Shows a bottom sheet with month and year number pickers for choosing a card expiration date.
 * newInstance stores the caller's change listeners and an optional current date. setupPickers then
 * runs from onViewCreated: it sets the ranges and labels, attaches the listeners and preselects
 * that date. The chosen values reach the caller only through those listeners. Cancelling runs an
 * optional callback, and dismissing also notifies the host activity when it implements
 * OnDismissListener.
 */
package com.calralia.creditcard.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import com.calralia.modals.databinding.DialogExpirationDatePickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.resources.StyleIds
import java.util.Calendar
import javax.inject.Inject
import app.res.LayoutIds
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate

class ExpirationDatePickerDialog : Hilt_ExpirationDatePickerDialog(LayoutIds.dialogExpirationDatePicker) {

    companion object {
        fun newInstance(
            onMonthChangeListener: NumberPicker.OnValueChangeListener?,
            onYearChangeListener: NumberPicker.OnValueChangeListener?,
            currentDate: String?
        ) = ExpirationDatePickerDialog().apply {
            this.monthChangeListener = onMonthChangeListener
            this.yearChangeListener = onYearChangeListener
            this.currentDate = currentDate
            arguments = Bundle()
        }
    }

    private val dataBinding: DialogExpirationDatePickerBinding by FragmentViewBindingDelegate(
        DialogExpirationDatePickerBinding::class.java, this
    )
    private var yearChangeListener: NumberPicker.OnValueChangeListener? = null
    private var monthChangeListener: NumberPicker.OnValueChangeListener? = null
    private var currentDate: String? = null
    private var onCancelCallback: (() -> Unit)? = null

    @Inject
    lateinit var repository: PreferenceStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.ExpirationBottomSheetDialogTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { setupFullHeight(it) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPickers()
    }

    private fun setupPickers() {
        dataBinding.monthPicker.wrapSelectorWheel = true
        dataBinding.yearPicker.wrapSelectorWheel = true

        // Month labels are zero-padded, "01" through "12".
        val months = (1..12).map { month -> month.toString().padStart(2, '0') }.toTypedArray()
        val yearStartAt = Calendar.getInstance().get(Calendar.YEAR)

        // Covers sixteen years starting at the current year; for example, 2025 gives 2025 through
        // 2040.
        val years = (0..15).map {
            "${yearStartAt + it}"
        }.toTypedArray()

        // Each picker's min and max are taken from its own label array, so the range has exactly
        // as many values as there are labels: 16 years and 12 months.
        dataBinding.yearPicker.minValue = years.first().toInt()
        dataBinding.yearPicker.maxValue = years.last().toInt()
        // takeLast(2) of "01" is "01", which parses to 1, so the month range is 1 to 12.
        dataBinding.monthPicker.minValue = months.first().takeLast(2).toInt()
        dataBinding.monthPicker.maxValue = months.last().takeLast(2).toInt()

        dataBinding.monthPicker.displayedValues = months
        dataBinding.yearPicker.displayedValues = years

        // Listeners receive picker values rather than labels: months 1 to 12 and full years such
        // as 2031.
        dataBinding.monthPicker.setOnValueChangedListener(monthChangeListener)
        dataBinding.yearPicker.setOnValueChangedListener(yearChangeListener)

        currentDate?.let { value ->
            applyCurrentDate(value)
        }
    }

    private fun applyCurrentDate(value: String) {
        // A date without "/" leaves both pickers at their default values.
        if (value.contains("/")) {
            // For "07/29", the month is set to 7 and the year below becomes 29 + 2000 = 2029.
            dataBinding.monthPicker.value = value.split("/")[0].toInt()
            // The date holds a two-digit year; the picker holds full years
            dataBinding.yearPicker.value = value.split("/")[1].toInt() + 2000
        }
    }

    /**
     * The callback runs from onCancel, for example on a back press or an outside tap, and not on a
     * plain dismiss.
     */
    fun setOnCancelCallback(callback: (() -> Unit)?) {
        onCancelCallback = callback
    }

    private fun setupFullHeight(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Returns without changes if the sheet's container view cannot be found.
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // Clears the container's background so that only the layout's own background shows.
        bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = requireActivity()
        if (activity is DialogInterface.OnDismissListener) activity.onDismiss(dialog)
    }
}
