/*
 * Shows a bottom-sheet picker for a card's expiry month and year. newInstance takes the caller's
 * change listeners and the current "MM/yy" text, which are kept only in fields. When the view is
 * created, initViews sets both wheels' ranges and labels, attaches the listeners and preselects
 * the given date. Value changes go straight to those listeners. A cancel also calls
 * onDismissCallback, and every dismiss is passed on to the activity when it listens for
 * dismissals.
 */
package com.calvania.calralia.ui.checkout.saved_cards

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvania.calralia.R
import com.calvania.calralia.databinding.DialogExpirationDatePickerBinding
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import localization.LocalizationManager
import java.util.Calendar

@AndroidEntryPoint
class ExpirationDatePickerDialog : Hilt_ExpirationDatePickerDialog() {

    companion object {
        fun newInstance(
            onMonthChangeListener: NumberPicker.OnValueChangeListener?,
            onYearChangeListener: NumberPicker.OnValueChangeListener?,
            currentDate: String?,
        ) = ExpirationDatePickerDialog().apply {
            this.onMonthChangeListener = onMonthChangeListener
            this.onYearChangeListener = onYearChangeListener
            this.currentDate = currentDate
            // An empty arguments Bundle is attached, while the listeners and date stay in plain
            // fields.
            arguments = Bundle()
        }
    }

    private var onMonthChangeListener: NumberPicker.OnValueChangeListener? = null
    private var onYearChangeListener: NumberPicker.OnValueChangeListener? = null
    private var currentDate: String? = null
    private lateinit var dataBinding: DialogExpirationDatePickerBinding

    /**
     * Invoked from onCancel only, meaning a back press or an outside tap. A dismiss in code does
     * not call it.
     */
    var onDismissCallback: (() -> Unit)? = null

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private fun initViews() {
        dataBinding.monthPicker.wrapSelectorWheel = true
        dataBinding.yearPicker.wrapSelectorWheel = true

        // Month labels run "01" to "12". NumberPicker shows displayedValues[value - minValue], so
        // value 3 shows months[2], which is "03".
        val months: Array<String> = (1..12).map { it.toString().padStart(2, '0') }.toTypedArray()
        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        // Years span the current year Y through Y + 15, sixteen labels that equal their own
        // numeric values.
        val years: Array<String> =
            (currentYear..(currentYear + 15)).map { it.toString() }.toTypedArray()

        // The year wheel's value is the real year. Its range is Y to Y + 15, which matches the
        // sixteen labels.
        dataBinding.yearPicker.minValue = years.first().toInt()
        dataBinding.yearPicker.maxValue = years.last().toInt()
        // takeLast(2).toInt() turns "01" and "12" into 1 and 12, so the month value is the month
        // number.
        dataBinding.monthPicker.minValue = months.first().takeLast(2).toInt()
        dataBinding.monthPicker.maxValue = months.last().takeLast(2).toInt()

        // Labels are assigned after the ranges so that each array's length matches its wheel's
        // value count.
        dataBinding.monthPicker.displayedValues = months
        dataBinding.yearPicker.displayedValues = years

        // Either listener may be null, and then changes on that wheel go unreported.
        dataBinding.monthPicker.setOnValueChangedListener(onMonthChangeListener)
        dataBinding.yearPicker.setOnValueChangedListener(onYearChangeListener)

        // Runs last so the preset values fall inside the ranges just set.
        initCurrentDate(currentDate)
    }

    // Expects "MM/yy"; the two-digit year is placed in the 2000s
    private fun initCurrentDate(currentDate: String?) {
        currentDate?.let {
            if (it.contains("/")) {
                dataBinding.monthPicker.value = it.split("/")[0].toInt()
                // For example, "08/27" splits into month 8 and year 27 + 2000 = 2027.
                dataBinding.yearPicker.value = it.split("/")[1].toInt() + 2000
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog builds the dialog, so the sheet theme and
        // no-title style apply.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.ExpirationDate_Picker_Sheet_Dialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom-sheet container exists only once the dialog is shown, so styling waits for
        // the show callback.
        dialog.setOnShowListener {
            onShow(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding: DialogExpirationDatePickerBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_expiration_date_picker, container, false
        )
        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager
        this.dataBinding = dataBinding
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun onShow(dialogInterface: DialogInterface) {
        val dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
        setTransparentBackground(dialog)
    }

    private fun setTransparentBackground(dialog: BottomSheetDialog) {
        // This is the Material bottom-sheet container view. If it is not found, the sheet keeps
        // its default background.
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwards the dismissal to the hosting activity only when it implements
        // OnDismissListener.
        if (activity is DialogInterface.OnDismissListener) {
            (activity as DialogInterface.OnDismissListener).onDismiss(dialog)
        }
    }
}
