/*
 * Shows an order's code, date and state with a receipt button, fed by the order-information
 * `LiveEvent` of a `DataUsageViewModel`. `bind` shows the shimmer, sets the labels, detaches from
 * any previous view model, and then observes the new one with `observeForever`. The first emitted
 * event swaps the shimmer for the content. Because the observer is not lifecycle-aware, it is
 * removed again on rebind and on detach.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.calralia.app.databinding.CvOrderInformationBinding
import com.calralia.shared.model.OrderInformationModel
import events.LiveEvent
import app.callback.setGone
import app.callback.setVisible
import helpers.MinWidthProvider
import app.res.LayoutIds
import app.localization.KycStringKeys
import app.localization.orderAmountLabel
import app.localization.orderCodeLabel
import app.localization.orderStateLabel
import app.localization.receiptButtonLabel
import viewmodels.DataUsageViewModel
import app.localization.LocaleHolder
import app.localization.getOrdersDetailOrderDateLabel

class CvOrderInformation : LinearLayout {
    private var viewModel: DataUsageViewModel? = null
    private var receiptClickListener: (() -> Unit)? = null
    /**
     * One observer instance serves every bind, so `removeObserver` can find the exact object that
     * was registered.
     */
    private val observer: Observer<LiveEvent<*>> =
        Observer { onViewModelData(it) }
    private var binding: CvOrderInformationBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: error("Unable to get LayoutInflater")) as LayoutInflater).inflate(LayoutIds.cv_order_information, this)
        } else {
            binding = CvOrderInformationBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun bind(viewModel: DataUsageViewModel?, receiptClicked: () -> Unit) {
        showLoading()
        bindLabels()
        // Must run before `viewModel` is replaced. Otherwise the old LiveData keeps a forever
        // observer on this view.
        stopObserving()
        this.viewModel = viewModel

        // A null width leaves the button's current minimum width unchanged.
        MinWidthProvider.ctaButtonMinWidth(context)?.let {
            binding?.btnReceipt?.minWidth = it.toInt()
        }
        observeViewModel()
        this.receiptClickListener = receiptClicked
        // Each bind replaces the previous click listener, so only the latest callback fires.
        binding?.btnReceipt?.setOnClickListener {
            receiptClicked.invoke()
        }
    }

    fun setReceiptButtonVisibility(isVisible: Boolean) {
        binding?.btnReceipt?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        viewModel?.let { vm ->
            vm.orderInformation()?.observeForever(observer)
        }
    }

    private fun onViewModelData(it: LiveEvent<*>) {
        // `peekContent` reads the event without consuming it. A payload of another type makes the
        // cast throw.
        showOrderInformation(it.peekContent() as OrderInformationModel?)
    }

    private fun stopObserving() {
        viewModel?.let { vm ->
            vm.orderInformation()?.removeObserver(observer)
        }
    }

    /**
     * A null model still shows the content and clears the code and date texts.
     */
    private fun showOrderInformation(model: OrderInformationModel?) {
        showContent()
        binding?.tvOrderCode?.text = model?.code
        binding?.tvDate?.text = model?.createdAt
        model?.let {
            // A null state keeps whatever state text was shown before.
            if (it.state != null) {
                binding?.tvState?.text = it.state
            }
        }
    }

    fun showLoading() {
        binding?.clContent?.setGone()
        binding?.includeShimmerCvTopUps?.root?.setVisible()
    }

    fun showContent() {
        binding?.includeShimmerCvTopUps?.root?.setGone()
        binding?.clContent?.setVisible()
    }

    private fun bindLabels() {
        binding?.run {
            tvOrderCodeTitle.text = KycStringKeys.orderCodeLabel()
            tvDateTitle.text = LocaleHolder.getOrdersDetailOrderDateLabel()
            tvAmountTitle.text = KycStringKeys.orderAmountLabel()
            tvStateTitle.text = KycStringKeys.orderStateLabel()
            btnReceipt.text = KycStringKeys.receiptButtonLabel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // `observeForever` ignores lifecycle, so detaching must unregister to stop updates to a
        // view that is gone.
        stopObserving()
    }
}
