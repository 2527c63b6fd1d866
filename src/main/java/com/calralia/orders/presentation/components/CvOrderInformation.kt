/*
 * Custom view showing an order's code, creation date and state, fed by an
 * OrderInformationViewModel's orderInfoLive through an observer registered with observeForever.
 * setup shows a shimmer placeholder, fills the static labels, moves the observer from any previous
 * view model to the new one and makes the receipt label clickable. Each emitted event hides the
 * shimmer and binds the order. Because observeForever is not tied to a lifecycle, the observer is
 * removed on re-setup and when the view detaches from the window. In the layout preview the
 * binding stays null, so none of the views change.
 */
package com.calralia.orders.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.callback.computeImageWidth
import app.callback.setGone
import app.callback.setVisible
import com.calralia.common.io.model.OrderUIModel
import com.calralia.orders.databinding.CvOrderInformationBinding
import app.event.Event
import app.localization.LocaleHolder
import app.localization.getOrderDetailOrderInformationTitle
import app.localization.getOrdersDetailOrderDateLabel
import app.localization.getOrdersDetailOrderIdLabel
import app.localization.viewReceipt
import app.localization.orderStatusLabel
import resources.LayoutRes
import app.order3.OrderInformationViewModel

class CvOrderInformation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CvOrderInformationBinding? = null
    private var viewModel: OrderInformationViewModel? = null
    private var receiptClickedListener: (() -> Unit)? = null

    init {
        // The layout preview inflates the plain layout instead of the view binding.
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutRes.cvOrderInformation, this)
        } else {
            binding = CvOrderInformationBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * stopObserving must run before viewModel is replaced, or the old LiveData would keep calling
     * this view. A null viewModel leaves the shimmer showing until hideShimmer is called.
     */
    fun setup(viewModel: OrderInformationViewModel?, receiptClicked: (() -> Unit)) {
        showShimmer()
        bindLabels()
        stopObserving()
        this.viewModel = viewModel
        // If computeImageWidth returns null, the receipt label keeps its current minimum width.
        computeImageWidth(context)?.toInt()?.let { binding?.labelText?.minWidth = it }
        observeViewModel()
        receiptClickedListener = receiptClicked
        binding?.labelText?.setOnClickListener {
            receiptClicked.invoke()
        }
    }

    private fun bindLabels() {
        binding?.apply {
            totalText.text = LocaleHolder.getOrderDetailOrderInformationTitle()
            priceText.text = LocaleHolder.getOrdersDetailOrderIdLabel()
            orderIdText.text = LocaleHolder.getOrdersDetailOrderDateLabel()
            quantityText.text = LocaleHolder.orderStatusLabel
            labelText.text = LocaleHolder.viewReceipt
        }
    }

    private fun observeViewModel() {
        viewModel?.orderInfoLive?.observeForever(observer)
    }

    /**
     * One observer instance is kept so that the same reference reaches both observeForever and
     * removeObserver.
     */
    private val observer = Observer<Event> { onOrderChanged(this, it) }

    companion object {
        /**
         * The cast accepts null content but throws ClassCastException for content of any other
         * type.
         */
        private fun onOrderChanged(information: CvOrderInformation,
                                   event: Event) {
            information.bindOrder(event.peekContent() as OrderUIModel?)
        }
    }

    /**
     * Hides the shimmer even for a null model. Code and date are overwritten, with null clearing
     * them, while the state text is only replaced when state is non-null.
     */
    private fun bindOrder(peekContent: OrderUIModel?) {
        hideShimmer()
        binding?.apply {
            statusText.text = peekContent?.code
            dateText.text = peekContent?.createdAt
            peekContent?.state?.let { state -> subtotalText.text = state }
        }
    }

    fun hideShimmer() {
        binding?.apply {
            shimmerLayout.root.setGone()
            contentLayout.setVisible()
        }
    }

    fun showShimmer() {
        binding?.apply {
            contentLayout.setGone()
            shimmerLayout.root.setVisible()
        }
    }

    fun setReceiptButtonVisibility(isVisible: Boolean) {
        binding?.labelText?.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun stopObserving() {
        viewModel?.orderInfoLive?.removeObserver(observer)
    }

    /**
     * Re-attaching does not register again, so setup must be called again to resume updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
    }
}
