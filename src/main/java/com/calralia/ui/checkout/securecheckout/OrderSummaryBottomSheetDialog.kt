/*
 * Shows an order summary as a bottom sheet. The title and subtitle come from string-key helpers,
 * and the payment details list is filled from an OrderSummaryViewModel shared with the host
 * activity. onCreate sets the style before the dialog is built. onCreateDialog adds a show
 * listener that clears the sheet container's background. onDismiss passes the dismissal on to the
 * activity when it implements DialogInterface.OnDismissListener.
 */
package com.calralia.ui.checkout.securecheckout

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.calralia.app.databinding.BottomSheetOrderSummaryBinding
import com.calralia.ui.profile.orders.adapters.PaymentDetailsAdapter
import com.calralia.util.toPaymentDetailsList
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import ids.ViewIds
import javax.inject.Inject
import app.res.LayoutIds
import preferences.PreferenceStorage
import strings.KycStringKeys
import strings.orderSummarySubtitle
import strings.orderSummaryTitle
import styles.DialogStyles
import viewbinding.ViewBindingDelegate

@AndroidEntryPoint
class OrderSummaryBottomSheetDialog :
    Hilt_OrderSummaryBottomSheetDialog(LayoutIds.bottomSheetOrderSummary) {

    @Inject
    lateinit var viewModelFactory: PreferenceStorage

    private val binding by ViewBindingDelegate(BottomSheetOrderSummaryBinding::class.java, this)

    /**
     * activityViewModels returns the activity-owned instance, so events posted there by the
     * activity or other fragments reach this dialog.
     */
    val viewModel by activityViewModels<OrderSummaryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DialogFragment reads the style when the dialog is created, so this call must come before
        // onCreateDialog runs.
        setStyle(
            STYLE_NO_TITLE,
            DialogStyles.bottomSheetStyle
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The background is changed in the show listener, once the dialog's views are in place for
        // findViewById to reach.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            applyTransparentBackground(dialogInterface)
        }

        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = requireActivity()
        // Activities that don't implement the listener get no callback, so the dismissal only
        // reaches them through other means.
        if (activity is DialogInterface.OnDismissListener) {
            activity.onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null event or
        // null content leaves the list as it was. Each new content builds a fresh adapter that
        // replaces the previous one.
        viewModel.orderSummaryEvents.observe(viewLifecycleOwner) { summary ->
            summary?.content?.let { uiModel ->
                binding.paymentDetailsList.adapter = PaymentDetailsAdapter(
                    uiModel.checkoutProperties.toPaymentDetailsList(),
                    viewModel.getCurrencyCode()
                )
            }
        }
        binding.titleText.text = KycStringKeys.orderSummaryTitle()
        binding.subtitleText.text = KycStringKeys.orderSummarySubtitle()
    }

    private fun applyTransparentBackground(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog

        // If no view with this id is found, the lookup returns null and the background stays
        // unchanged.
        val frameLayout = dialog.findViewById<View>(ViewIds.bottomSheet)
        frameLayout?.setBackgroundColor(Color.TRANSPARENT)
    }
}
