/*
 * Shows a list of payment details, starting in a loading state that switches to the loaded layout
 * once a non-null list is rendered. Lists come either from a PaymentDetailsViewModel's LiveData,
 * observed with observeForever between attach and detach, or directly through setPaymentDetails.
 * bind swaps the observed view model and removes the observer from the old one first.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.PaymentDetailModel
import com.calvania.calralia.ui.profile.orders.viewmodels.PaymentDetailsViewModel
import databinding.CvPaymentDetailBinding
import localization.LocalizationManager
import orders.PaymentDetailAdapter
import visibility.HideUtils

class CvPaymentDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null in edit mode, so every binding access is a safe call.
     */
    private var binding: CvPaymentDetailBinding? = null
    private var localizationManager: LocalizationManager? = null
    private var viewModel: PaymentDetailsViewModel? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.cv_payment_detail, this)
        } else {
            binding = CvPaymentDetailBinding.inflate(LayoutInflater.from(context), this, true)

            // Edit mode skips this, so the preview keeps the layout's own visibility.
            showLoadingState()
        }
    }

    private fun showLoadingState() {
        binding?.loadedBinding?.root?.let { HideUtils.hide(it) }
        binding?.loadingLayout?.let { HideUtils.show(it) }
    }

    private fun showLoadedState() {
        binding?.loadingLayout?.let { HideUtils.hide(it) }
        binding?.loadedBinding?.root?.let { HideUtils.show(it) }
    }

    fun bind(viewModel: PaymentDetailsViewModel?,
             localizationManager: LocalizationManager) {

        // The binding gets the manager for its layout, and the field keeps it for the adapter
        // built in renderPaymentDetails.
        binding?.setLocalizationManager(localizationManager)
        this.localizationManager = localizationManager
        stopObserving()
        this.viewModel = viewModel

        // Observation starts here even before the view is attached, and onDetachedFromWindow
        // removes it.
        startObserving()
    }

    fun setPaymentDetails(localizationManager: LocalizationManager,
                          paymentDetails: List<PaymentDetailModel>?) {

        binding?.setLocalizationManager(localizationManager)
        this.localizationManager = localizationManager

        renderPaymentDetails(paymentDetails)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startObserving()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopObserving()
    }

    private fun startObserving() {
        viewModel?.paymentDetails?.observeForever(paymentDetailsListObserver)
    }

    private fun stopObserving() {
        viewModel?.paymentDetails?.removeObserver(paymentDetailsListObserver)
    }

    /**
     * Receives each list delivered by the view model's LiveData and renders it.
     */
    val paymentDetailsListObserver = Observer<Event<List<PaymentDetailModel>?>> {
        renderPaymentDetails(it.peekContent())
    }

    private fun renderPaymentDetails(paymentDetails: List<PaymentDetailModel>?) {
        // A null list leaves the current state as it is, but an empty list still builds an adapter
        // and shows the loaded layout.
        paymentDetails?.let {
            binding?.recyclerView?.adapter = PaymentDetailAdapter(it, localizationManager)

            showLoadedState()
        }
    }
}
