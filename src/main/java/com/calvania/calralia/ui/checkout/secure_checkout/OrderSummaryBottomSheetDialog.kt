/*
 * Shows an order summary as a bottom sheet dialog and tells the host activity when it closes.
 * onCreate sets the sheet style. onCreateDialog hooks a show listener that clears the sheet's
 * background. onCreateView reads the navigation arguments and inflates the binding. onViewCreated
 * then fills the item list from those arguments, so it relies on _args already being set in
 * onCreateView.
 */
package com.calvania.calralia.ui.checkout.secure_checkout

import adapter.PaymentDetailAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvania.calralia.R
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.OrderSummaryBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class OrderSummaryBottomSheetDialog : Hilt_OrderSummaryBottomSheetDialog() {

    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Stays null when the fragment has no arguments, and then onViewCreated attaches no adapter.
     */
    private var _args: OrderSummaryArgs? = null
    private lateinit var dataBinding: OrderSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ExpirationDate_Picker_Sheet_Dialog)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // The background is cleared only once the dialog is shown, when its sheet views are in
            // place.
            makeSheetTransparent(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            _args = OrderSummaryArgs.fromBundle(it)
        }
        // The layout is inflated without a parent. lifecycleOwner lets bound LiveData expressions
        // refresh, and localizationManager gives the layout its localized text.
        dataBinding =  OrderSummaryBinding.inflate(inflater)
        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager
        return dataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An adapter is set only when both the arguments and their models are non-null, and the
        // models are passed as a list made by toList.
        _args?.let { args ->
            args.models?.let { models ->
                PaymentDetailAdapter(models.toList(), localizationManager)
                    .also(dataBinding.rvItems::setAdapter)
            }
        }
    }

    private fun makeSheetTransparent(di: DialogInterface) {
        val designBottomSheet = (di as BottomSheetDialog).findViewById<View>(
            R.id.design_bottom_sheet
        )

        // If the sheet container is not found, the call is skipped and the default background
        // stays.
        designBottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
}
