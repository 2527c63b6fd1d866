/*
 * Shows a bottom sheet listing the payment details of the current checkout, read from the
 * activity-scoped CheckoutViewModel. onCreate sets the style, onCreateDialog hooks a show listener
 * that clears the Material sheet container's background, and onViewCreated observes checkout data
 * and sets the localized title text. Each emission that carries a CheckoutUI rebuilds the list
 * adapter. Dismissal is forwarded to the host activity when it listens for it.
 */
package com.calralia.checkout.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.event.Event
import app.localization.LocaleHolder
import app.localization.paymentInformationSheetSubtitle
import app.localization.paymentInformationSheetTitle
import app.payment2.buildPaymentDetails
import app.resources.StyleIds
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate
import com.calvania.calralia.R
import com.calralia.checkout.databinding.BottomSheetOrderSummaryBinding
import com.calralia.orders.presentation.adapters.PaymentDetailAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.android.material.R as MaterialR

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class OrderSummaryBottomSheetDialog : Hilt_OrderSummaryBottomSheetDialog(R.layout.bottom_sheet_order_summary) {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private val binding: BottomSheetOrderSummaryBinding by FragmentViewBindingDelegate(
        BottomSheetOrderSummaryBinding::class.java,
        this
    )

    /**
     * Shares the same CheckoutViewModel instance as the host activity and its other fragments.
     */
    val viewModel: CheckoutViewModel by activityViewModels()

    private fun onShow(dialog: DialogInterface) {
        // The cast holds because onCreateDialog registers this listener only on the
        // BottomSheetDialog it creates.
        val bottomSheet = dialog as BottomSheetDialog
        bottomSheet.clearContainerBackground()
    }

    private fun BottomSheetDialog.clearContainerBackground() {
        // If the Material container view is absent, the background is left as it is.
        val container = this.findViewById<View>(MaterialR.id.design_bottom_sheet) ?: return
        container.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog so that the style applies to the dialog being built.
        setStyle(STYLE_NO_TITLE, StyleIds.style10)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).run {
                setOnShowListener(::onShow)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        with(requireActivity()) {
            if (this is DialogInterface.OnDismissListener) {
                // Lets the host activity react to the sheet closing without a separate callback.
                this.onDismiss(dialog)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel.checkoutDataLiveData) {
            // Tied to viewLifecycleOwner so that updates stop once the view is destroyed.
            observe(viewLifecycleOwner) { checkoutUiEvent -> showPaymentDetails(checkoutUiEvent) }

        }

        with(LocaleHolder) {
            binding.totalText.text = paymentInformationSheetTitle()
            binding.titleText.text = paymentInformationSheetSubtitle()
        }
    }

    private fun showPaymentDetails(checkoutUiEvent: Event?) {
        // A null event, or content that is not a CheckoutUI, leaves the current list unchanged.
        val checkoutUi = checkoutUiEvent?.peekContent() as? CheckoutUI ?: return

        val checkout = checkoutUi.checkoutData

        val paymentDetails = checkout.buildPaymentDetails()

        with(binding) {
            // A fresh adapter replaces the old one on each emission instead of being updated in
            // place.
            itemsRecyclerView.adapter = PaymentDetailAdapter(paymentDetails)
        }
    }
}
