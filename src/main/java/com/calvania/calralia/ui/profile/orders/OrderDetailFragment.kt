/*
 * Shows the details of one order and lets the user open its receipt as a PDF or delete the order.
 * The fragment connects a parent OrderDetailViewModel to three child view models for order
 * information, SIM info and payment details, binds each to its card, then asks the parent to load
 * the order whose id comes from the navigation arguments. Events from the parent drive the screen:
 * a finish event swaps the content for a retryable error view, an error message ends loading and
 * is shown, and a deleted order id closes the screen. The inflated view is kept across view
 * recreation, so the cards are bound once while the observers are attached on every view creation.
 */
package com.calvania.calralia.ui.profile.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dialog.ButtonStyle
import bi.DialogButton
import bi.DialogConfig
import bi.DialogType
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.ui.profile.orders.viewmodels.OrderDetailViewModel
import com.calvania.calralia.ui.profile.orders.viewmodels.OrderInformationViewModel
import com.calvania.calralia.ui.profile.orders.viewmodels.PaymentDetailsViewModel
import com.calvania.calralia.ui.profile.orders.viewmodels.SimInfoViewModel
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.isBackstackContains
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.view.dialog.CalraliaDialog
import com.rajat.pdfviewer.PdfViewerActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import qg.LocalizationManager
import rg.FragmentOrderDetailBinding
import vg.ViewVisibilityUtils
import xh.ErrorType2

@AndroidEntryPoint
class OrderDetailFragment : Hilt_OrderDetailFragment() {
    /**
     * Cached root of the first inflation. onCreateView returns it when it is set, so the same
     * binding and its views outlive a destroyed and recreated view.
     */
    private var rootView: View? = null

    /**
     * Set by bindViews. Stops a recreated view from binding the cards again and fetching the order
     * a second time.
     */
    private var initialized = false
    private lateinit var dataBinding: FragmentOrderDetailBinding
    private val orderDetailViewModel by viewModels<OrderDetailViewModel>()
    private val orderInformationViewModel by viewModels<OrderInformationViewModel>()
    private val simInfoViewModel by viewModels<SimInfoViewModel>()
    private val paymentDetailsViewModel by viewModels<PaymentDetailsViewModel>()

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Parsed in onCreateView. It stays null when the fragment has no arguments, and then loading
     * and deletion both do nothing.
     */
    private var orderArgs: OrderDetailFragmentArgs? = null

    /**
     * When the orders destination is on the back stack, the deleted id goes back through the
     * "request_delete" result for that screen to handle. Otherwise this screen shows the success
     * message itself. Both paths hide loading and navigate up.
     */
    private fun onOrderDeleted(orderId: Int?) {
        hideLoading()
        if (isBackstackContains(R.id.orders)) {
            setFragmentResult(
                "request_delete",
                bundleOf("request_order_id" to orderId),
            )
        } else {
            showSucces(localizationManager.translate("messages.success.order-deleted"))
        }
        findNavController().navigateUp()
    }

    private fun showContent() {
        ViewVisibilityUtils.hide(dataBinding.errorView)
        ViewVisibilityUtils.show(dataBinding.scContent)
    }

    /**
     * Runs on every onViewCreated. Observers use viewLifecycleOwner, so they are dropped with the
     * old view and registered again for the reused one without piling up.
     */
    private fun setupObservers() {
        dataBinding.toolbar.apply {
            setNavigationOnClickListener {
                this@OrderDetailFragment.onBackClicked(it)
            }
        }

        orderDetailViewModel.apply {
            finishEvent.observe(viewLifecycleOwner, EventObserver {
                // A finish event from the view model is treated as a failed load.
                showLoadError()
            })
            errorMessage.observe(viewLifecycleOwner, EventObserver {
                hideLoading()
                showError(it)
            })
            orderId.observe(viewLifecycleOwner, EventObserver {
                onOrderDeleted(it)
            })
            loaded.observe(viewLifecycleOwner, EventObserver {
                // The delete button is only revealed on a true value. Nothing here hides it again.
                if (it == true) ViewVisibilityUtils.show(dataBinding.btDelete)
            })
            amountText.observe(viewLifecycleOwner, EventObserver {
                dataBinding.cvZenvedexBanner.showEarnedAmount(it, localizationManager)
                ViewVisibilityUtils.show(dataBinding.cvZenvedexBanner)
            })
        }

        dataBinding.btDelete.setOnClickListener { onDeleteClicked(it) }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onDeleteClicked(view: View) {
        showDeleteDialog()
    }

    /**
     * The receipt action launches the PDF viewer with the parent's current invoice URL, or an
     * empty string when none has been set. initialized is set before the first load starts.
     */
    private fun bindViews() {
        dataBinding.apply {
            setLocalizationManager(this@OrderDetailFragment.localizationManager)
            receiptButton.bind(
                orderInformationViewModel,
                localizationManager,
            ) {
                requireActivity().startActivity(
                    PdfViewerActivity.launchPdfFromUrl(
                        context,
                        orderDetailViewModel.invoiceUrl.value?.peekContent() ?: "",
                        localizationManager.translate("scenes.payment.receipt.navigation-title"),
                        "",
                        true,
                    ),
                )
            }
            cvSimInfo.bind(
                simInfoViewModel,
                localizationManager,
            )
            cvPaymentDetails.bind(
                paymentDetailsViewModel,
                localizationManager,
            )
            btDelete.setButtonText(localizationManager.translate("scenes.orders.detail.delete-order"))
        }

        initialized = true
        getOrderDetail()
    }

    /**
     * Double-action confirmation dialog. Only the destructive primary button starts deletion, and
     * cancel carries no action.
     */
    private fun showDeleteDialog() {
        CalraliaDialog.newInstance(
            dialogConfig = DialogConfig(
                dialogType = DialogType.doubleAction,
                title = localizationManager.translate("components.delete.order.title"),
                secondaryButton = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    buttonText = localizationManager.translate("global.cancel"),
                ),
                primaryButton = DialogButton(
                    buttonStyle = ButtonStyle.DESTRUCTIVE,
                    buttonText = localizationManager.translate("components.delete.order.positive-button"),
                    buttonAction = {
                        orderArgs?.let { args ->
                            val orderId = args.orderId
                            // Launched in lifecycleScope, so the call is cancelled if the fragment
                            // is destroyed.
                            lifecycleScope.launch {
                                // Loading is shown before the delete call and hidden in
                                // onOrderDeleted when the view model emits a deleted order id,
                                // or when it emits an error message.
                                showLoading()
                                orderDetailViewModel.deleteOrder(orderId)
                            }
                        }
                    },
                ),
            ),
        ).show(childFragmentManager, null)
    }

    /**
     * The retry action restores the content view and requests the order again.
     */
    private fun showLoadError() {
        ViewVisibilityUtils.show(dataBinding.errorView)
        dataBinding.errorView.bind(
            localizationManager = localizationManager,
            errorType = ErrorType2.NETWORK_ERROR_ORDER_DETAIL,
            onActionClick = {
                showContent()
                getOrderDetail()
            },
        )
        ViewVisibilityUtils.hide(dataBinding.scContent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The arguments are re-read on every view creation, before any load or delete uses them.
        arguments?.let { orderArgs = OrderDetailFragmentArgs.fromBundle(it) }

        // The child view models are fragment-scoped, so the same instances are handed to the
        // parent each time, before bindViews can trigger a load.
        orderDetailViewModel.run {
            setOrderInformationViewModel(orderInformationViewModel)
            setSimInfoViewModel(simInfoViewModel)
            setPaymentDetailsViewModel(paymentDetailsViewModel)
        }

        // Reuse the already inflated view when coming back to this fragment
        return rootView ?: run {
            dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_order_detail,
                container,
                false,
            )
            dataBinding.root.also { rootView = it }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view reuses the cached root, so its cards are already bound.
        if (!initialized) {
            bindViews()
        }

        setupObservers()
    }

    /**
     * Does nothing when there are no arguments or no order id.
     */
    private fun getOrderDetail() {
        lifecycleScope.launch {
            orderArgs?.orderId?.let { orderDetailViewModel.getOrderDetail(it) }
        }
    }

    /**
     * Needs dataBinding to be inflated, which onCreateView ensures before any observer or dialog
     * can call this.
     */
    fun hideLoading() {
        dataBinding.loadingView.hide()
    }

    fun showLoading() {
        dataBinding.loadingView.show()
    }

    companion object
}
