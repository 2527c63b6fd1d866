/*
 * Shows a bottom sheet with two NumberPickers for choosing a card's expiry month and year. The
 * listeners and optional starting date given to newInstance are kept in fields and applied to the
 * pickers once the view exists. Picker changes go straight to the caller's listeners rather than
 * through a result. Cancelling calls an optional callback, and every dismissal is passed on to the
 * host activity when it implements OnDismissListener.
 */
package com.calralia.ui.checkout.savedcards

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import com.calralia.modals.databinding.DialogExpirationDatePickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import ids.ViewIds
import javax.inject.Inject
import resources.DialogStyles
import preferences.PreferenceStorage
import themes.ThemeResources
import viewbinding.ViewBindingDelegate
import java.util.Calendar

@AndroidEntryPoint
class ExpirationDatePickerDialog : Hilt_ExpirationDatePickerDialog(ThemeResources.BottomSheetDialogTheme) {

    @Inject
    lateinit var analytics: PreferenceStorage

    /**
     * Kept only in memory and attached to the pickers in setupPickers.
     */
    private var monthChangeListener: NumberPicker.OnValueChangeListener? = null
    private var yearChangeListener: NumberPicker.OnValueChangeListener? = null
    private var currentDate: String? = null

    /**
     * Called only from onCancel, that is on back press or outside touch, not on a plain dismiss.
     */
    private var cancelCallback: (() -> Unit)? = null

    fun setOnCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    private val dataBinding by ViewBindingDelegate(DialogExpirationDatePickerBinding::class.java, this)

    companion object {
        fun newInstance(
            onMonthChangeListener: NumberPicker.OnValueChangeListener?,
            onYearChangeListener: NumberPicker.OnValueChangeListener?,
            currentDate: String?
        ) = ExpirationDatePickerDialog().apply {
            monthChangeListener = onMonthChangeListener
            yearChangeListener = onYearChangeListener
            this.currentDate = currentDate
            arguments = Bundle()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the rounded theme is in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, DialogStyles.RoundedBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            this as BottomSheetDialog
            setOnShowListener {
                onSheetShown(it)
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val act = requireActivity()
        // Dismissals reach the activity only when it implements the listener interface; otherwise
        // nothing is forwarded.
        if (act is DialogInterface.OnDismissListener) {
            act.onDismiss(dialog)
        }
    }

    private fun setupPickers() = with(dataBinding) {
        monthPicker.wrapSelectorWheel = true
        yearPicker.wrapSelectorWheel = true
        // Twelve labels, "01" to "12".
        val months = (1..12).map { it.toString().padStart(2, '0') }.toTypedArray()
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        // Sixteen labels, from the current year Y through Y+15.
        val years = (year..year + 15).map { it.toString() }.toTypedArray()
        // Numeric bounds come from the label arrays, so each range holds exactly as many values as
        // there are labels, 16 years and 12 months, which NumberPicker needs to show
        // displayedValues.
        yearPicker.minValue = years.first().toInt()
        yearPicker.maxValue = years.last().toInt()
        monthPicker.minValue = months.first().toInt()
        monthPicker.maxValue = months.last().toInt()
        monthPicker.displayedValues = months
        yearPicker.displayedValues = years
        // A null listener leaves that picker with no change callback.
        monthPicker.setOnValueChangedListener(monthChangeListener)
        yearPicker.setOnValueChangedListener(yearChangeListener)
        // Applied after the ranges are set so the starting values fall inside them.
        currentDate?.let {
            applyCurrentDate(it)
        }
    }

    private fun onSheetShown(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog
        // Returns quietly if the sheet container is missing; otherwise its background is cleared
        // so only the layout's own background shows.
        val layout = d.findViewById<View>(ViewIds.design_bottom_sheet) ?: return
        layout.setBackgroundColor(Color.TRANSPARENT)
    }

    // The date is month/two-digit year
    private fun applyCurrentDate(currentDate: String) = with(dataBinding) {
        // Text without "/" leaves both pickers at their defaults; "07/28" sets month 7 and year
        // 2028.
        if (currentDate.contains("/")) {
            val parts = currentDate.split("/")
            monthPicker.value = parts[0].toInt()
            yearPicker.value = parts[1].toInt() + 2000
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit =
        super.onViewCreated(view, savedInstanceState).let {
            // setupPickers runs here because it needs the view binding, which exists only after
            // the view is created.
            setupPickers()
        }
}
