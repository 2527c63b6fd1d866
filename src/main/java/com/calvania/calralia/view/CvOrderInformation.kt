/*
 * Shows one order's code, creation time and localized state, taken from an
 * OrderInformationViewModel's LiveData. bind stores the view model and localization manager, sets
 * the receipt button's width and click handler, and adds one observer with observeForever. Attach
 * and detach add and remove that same observer, so updates arrive only while the view is in a
 * window. Each update switches to the sections container before writing the fields.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrderInformationModel
import com.calvania.calralia.ui.profile.orders.viewmodels.OrderInformationViewModel
import com.calvania.calralia.util.utils.OtherUtils
import databinding.CvOrderInformationBinding
import localization.LocalizationManager
import visibility.HideUtils

class CvOrderInformation @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null in edit mode, so every binding access here is a safe call.
     */
    private var binding: CvOrderInformationBinding? = null
    private var localizationManager: LocalizationManager? = null
    private var viewModel: OrderInformationViewModel? = null
    private var receiptClickedListener: (() -> Unit)? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.cv_order_information, this)
        } else {
            binding = CvOrderInformationBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * LiveData hands its current value to a newly added observer, so the fields are rendered again
     * after each re-attach.
     */
    val orderInformationModelObserver = Observer<Event<OrderInformationModel?>> {
        renderOrderInformation(it.peekContent())
    }

    private fun renderOrderInformation(model: OrderInformationModel?) {
        // Shows the sections container and hides the included view before the fields are filled.
        showSections()

        binding?.apply {
            codeText.text = model?.code
            createdAtText.text = model?.createdAt
            // The state text is only touched when the order has a state
            model?.state?.let {
                // Uses the manager stored by bind, and the text becomes null if that manager is
                // null.
                stateText.text = this@CvOrderInformation.localizationManager?.localize(it)
            }
        }
    }

    /**
     * The reverse of showSections: it reveals the included layout and hides the sections
     * container.
     */
    fun hideSections() {
        binding?.includedBinding?.root?.let { HideUtils.show(it) }
        binding?.sectionsContainer?.let { HideUtils.hide(it) }
    }

    fun bind(viewModel: OrderInformationViewModel?,
             localizationManager: LocalizationManager,
             receiptClicked: () -> Unit) {

        showSections()

        // Removes the observer from the previous view model before replacing it, so a rebind does
        // not leave the old LiveData updating this view.
        stopObserving()
        this.viewModel = viewModel

        binding?.apply {
            setLocalizationManager(localizationManager)
        }

        this.localizationManager = localizationManager

        // When OtherUtils returns a width, it is truncated to an Int and becomes the receipt
        // button's minimum width. Otherwise the layout's value stays.
        OtherUtils.ctaButtonMinWidth(context)?.let {
            binding?.receiptButton?.minWidth = it.toInt()
        }

        // observeForever is not tied to a lifecycle; the observer is removed in
        // onDetachedFromWindow and added again in onAttachedToWindow.
        startObserving()
        receiptClickedListener = receiptClicked
        binding?.receiptButton?.setOnClickListener { receiptClicked() }
    }

    fun showSections() {
        binding?.sectionsContainer?.let { HideUtils.show(it) }
        binding?.includedBinding?.root?.let { HideUtils.hide(it) }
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
        viewModel?.orderInformation?.observeForever(orderInformationModelObserver)
    }

    private fun stopObserving() {
        viewModel?.orderInformation?.removeObserver(orderInformationModelObserver)
    }
}
