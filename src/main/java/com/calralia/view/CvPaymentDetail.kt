/*
 * Lists payment details in a RecyclerView. The list arrives either pushed directly through
 * `setPaymentDetails` or from a `ProfileViewModel` LiveEvent observed forever after `bind`. The
 * shimmer shows from construction until the first non-null list arrives. The observer is removed
 * before each rebind and on detach.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.calralia.app.databinding.CvPaymentDetailBinding
import com.calralia.ui.profile.orders.adapters.PaymentDetailAdapter
import events.LiveEvent
import app.callback.setGone
import app.callback.setVisible
import app.res.LayoutIds
import viewmodels.ProfileViewModel
import app.localization.LocaleHolder
import app.localization.getPaymentDetailsTitle

class CvPaymentDetail : LinearLayout {
    private var viewModel: ProfileViewModel? = null
    /**
     * Remembered from `bind`, because observed events carry only the list and need this flag when
     * building the adapter.
     */
    private var isMultiCurrencyEnabled: Boolean = false

    private val observer: Observer<LiveEvent<*>> =
        Observer { onViewModelData(it) }
    private var binding: CvPaymentDetailBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: error("Unable to get LayoutInflater")) as LayoutInflater).inflate(LayoutIds.cv_payment_detail, this)
        } else {
            binding = CvPaymentDetailBinding.inflate(LayoutInflater.from(context), this, true)
            // Outside edit mode the view starts in the loading state, and it stays there until a
            // list arrives.
            showLoading()
        }
    }

    fun bind(viewModel: ProfileViewModel?, isMultiCurrencyEnabled: Boolean) {
        binding?.tvTitle?.text = LocaleHolder.getPaymentDetailsTitle()
        // The old view model's observer is removed before the field is overwritten, since
        // afterwards it could no longer be reached.
        stopObserving()
        this.viewModel = viewModel
        this.isMultiCurrencyEnabled = isMultiCurrencyEnabled
        observeViewModel()
    }

    /**
     * A direct path that needs no view model. A null list leaves the view in its current loading
     * or content state.
     */
    fun setPaymentDetails(paymentDetailList: List<*>?, isMulticurrencyEnabled: Boolean) {
        binding?.tvTitle?.text = LocaleHolder.getPaymentDetailsTitle()
        if (paymentDetailList != null) {
            showPaymentDetails(paymentDetailList, isMulticurrencyEnabled)
        }
    }

    private fun observeViewModel() {
        viewModel?.let { vm ->
            vm.paymentDetails()?.observeForever(observer)
        }
    }

    private fun onViewModelData(it: LiveEvent<*>) {
        // A null payload is ignored. A payload that is not a List makes the cast throw.
        val paymentDetailList = it.peekContent() as List<*>?
        paymentDetailList?.let {
            showPaymentDetails(it, isMultiCurrencyEnabled)
        }
    }

    private fun stopObserving() {
        viewModel?.let { vm ->
            vm.paymentDetails()?.removeObserver(observer)
        }
    }

    private fun showPaymentDetails(
        paymentDetailList: List<*>,
        isMulticurrencyEnabled: Boolean,
    ) {
        // Each list creates a new adapter that replaces the previous one, instead of updating it.
        binding?.rvPaymentDetails?.adapter =
            PaymentDetailAdapter(paymentDetailList, isMulticurrencyEnabled)
        showContent()
    }

    private fun showLoading() {
        binding?.includeShimmerCvPaymentDetail?.root?.setVisible()
        binding?.clContent?.setGone()
    }

    fun showContent() {
        binding?.clContent?.setVisible()
        binding?.includeShimmerCvPaymentDetail?.root?.setGone()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
    }
}
