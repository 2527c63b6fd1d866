/*
 * Custom view listing payment detail rows, fed either directly through setData or by observing a
 * StatusViewModel's liveData. It starts in the shimmer state at construction. Each non-null list
 * it receives installs a fresh adapter and reveals the content. The observer is registered with
 * observeForever, so it is removed when the view model is replaced and when the view leaves the
 * window.
 */
package com.calralia.orders.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.callback.setGone
import app.callback.setVisible
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.orders.databinding.CvPaymentDetailBinding
import com.calralia.orders.presentation.adapters.PaymentDetailAdapter
import app.event.Event
import app.localization.LocaleHolder
import app.localization.getPaymentDetailsTitle
import resources.LayoutRes
import app.order3.StatusViewModel

class CvPaymentDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CvPaymentDetailBinding? = null
    private var viewModel: StatusViewModel? = null

    init {
        // The layout preview inflates the plain layout instead of the view binding.
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutRes.cvPaymentDetail, this)
        } else {
            binding = CvPaymentDetailBinding.inflate(LayoutInflater.from(context), this, true)
            // This is the only place the shimmer is shown, so once content has appeared, later
            // loads do not bring the placeholder back.
            showShimmer()
        }
    }

    /**
     * The previous view model's observer is removed before the swap, so only one source feeds the
     * list.
     */
    fun setViewModel(viewModel: StatusViewModel?) {
        binding?.totalText?.text = LocaleHolder.getPaymentDetailsTitle()
        stopObserving()
        this.viewModel = viewModel
        observeViewModel()
    }

    /**
     * A null list only refreshes the title and keeps either the shimmer or the rows already shown.
     */
    fun setData(paymentDetailList: List<PaymentDetailModel>?) {
        binding?.totalText?.text = LocaleHolder.getPaymentDetailsTitle()
        paymentDetailList?.let {
            showPaymentDetails(it)
        }
    }

    private fun observeViewModel() {
        viewModel?.liveData?.observeForever(observer)
    }

    /**
     * Every emitted value is cast to Event; a value of another type throws ClassCastException.
     */
    private val observer = Observer<Any> { onPaymentDetailsChanged(this, it as Event) }

    companion object {
        private fun onPaymentDetailsChanged(
            detail: CvPaymentDetail,
            event: Event
        ) {
            // The element type is not checked here, so a list of other items fails only when an
            // element is read as PaymentDetailModel. Null content is ignored and keeps the current
            // state.
            @Suppress("UNCHECKED_CAST")
            val paymentDetailList = event.peekContent() as List<PaymentDetailModel>?
            if (paymentDetailList != null) {
                detail.showPaymentDetails(paymentDetailList)
            }
        }
    }

    /**
     * A new adapter replaces all rows on each update.
     */
    private fun showPaymentDetails(paymentDetailList: List<PaymentDetailModel>) {
        binding?.itemsList?.adapter =
            PaymentDetailAdapter(paymentDetailList)
        hideShimmer()
    }

    private fun showShimmer() {
        binding?.apply {
            shimmerLayout.root.setVisible()
            contentLayout.setGone()
        }
    }

    fun hideShimmer() {
        binding?.apply {
            contentLayout.setVisible()
            shimmerLayout.root.setGone()
        }
    }

    private fun stopObserving() {
        viewModel?.liveData?.removeObserver(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
    }
}
