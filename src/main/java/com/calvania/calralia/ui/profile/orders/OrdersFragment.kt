/*
 * Shows the user's orders in a fragment that inflates its data-bound layout once and reuses that
 * view when the view is recreated. onCreateView links the list view model to the orders view model
 * and caches the root view. onViewCreated sets up the list only on the first pass, then attaches
 * observers on every pass. A clicked order is posted to OrdersViewModel.orderClick as a one-shot
 * event and opens order detail. An error state swaps the list for an error view, and its retry
 * reloads orders.
 */
package com.calvania.calralia.ui.profile.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.ui.profile.orders.viewmodels.CvOrderListViewModel
import com.calvania.calralia.ui.profile.orders.viewmodels.OrdersViewModel
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOrdersBinding
import errors.ErrorType
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager
import viewutils.ViewVisibilityUtils

@AndroidEntryPoint
class OrdersFragment : Hilt_OrdersFragment() {
    /**
     * Cached root view; while it is non-null, onCreateView returns it instead of inflating again,
     * so dataBinding and the list keep their state.
     */
    private var rootView: View? = null

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager
    private lateinit var dataBinding: FragmentOrdersBinding
    /**
     * Set by setupOrderList so the list is set up once per fragment instance, even when
     * onViewCreated runs again with the cached view.
     */
    private var listLoaded = false
    private val ordersViewModel by viewModels<OrdersViewModel>()
    private val cvOrderListViewModel by viewModels<CvOrderListViewModel>()

    private fun bindObservers() {
        dataBinding.toolbar.setNavigationOnClickListener { v: View? ->
            findNavController().V()
        }
        // Runs on every onViewCreated pass, before the observers are attached.
        dataBinding.cvOrderList.reset()
        ordersViewModel.errorMessage
            .observe(viewLifecycleOwner, EventObserver { text: String ->
                showError(
                    text
                )
            }
            )
        ordersViewModel.successMessage
            .observe(viewLifecycleOwner, EventObserver { text: String ->
                showSucces(
                    text
                )
            }
            )

        // A null ID is ignored; a non-null ID navigates to order detail with that ID.
        ordersViewModel.orderClick.observe(viewLifecycleOwner, EventObserver { orderID: Int? ->
            orderID?.let {
                val action = OrdersFragmentDirections.actionOrderDetail().setOrderId(orderID)
                findNavController().navigate(action)
            }
        })

        // A deleted order is removed from the list; an emptied list shows the empty state.
        setFragmentResultListener(
            "request_delete"
        ) { key, bundle ->
            if (bundle.getInt("request_order_id", -1) != -1) {
                dataBinding.cvOrderList.removeOrder(
                    bundle.getInt(
                        "request_order_id",
                        -1
                    )
                )
                ordersViewModel.successMessage.postValue(Event(localizationManager.textOf("messages.success.order-deleted")))
                if (dataBinding.cvOrderList.orderCount() == 0) {
                    ordersViewModel.errorState.postValue(Event(ErrorType.EMPTY_ORDER_LIST))
                }
            }
        }

        // Each error event rebinds the error view with a retry callback, shows that view and hides
        // the list.
        ordersViewModel.errorState.observe(viewLifecycleOwner, EventObserver { event: ErrorType ->
            dataBinding.errorView.bind(
                localizationManager,
                event
            ) {
                tryAgainClick()
            }
            ViewVisibilityUtils.show(
                dataBinding.errorView
            )
            ViewVisibilityUtils.hide(
                dataBinding.cvOrderList
            )

        })
    }


    private fun setupOrderList() {

        dataBinding.setLocalizationManager(localizationManager)

        // List clicks are forwarded as events, so navigation happens only in the orderClick
        // observer.
        dataBinding.cvOrderList.setup(cvOrderListViewModel, onOrderClick = { orderId -> ordersViewModel.orderClick.postValue(Event(orderId)) })
        listLoaded = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView != null) {
            return rootView
        }
        // Runs before inflation, and only on the first creation, because later calls return early
        // with the cached view.
        ordersViewModel.setListViewModel(cvOrderListViewModel)
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_orders,
            container,
            false
        )
        rootView = dataBinding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!listLoaded) setupOrderList()
        bindObservers()
    }

    /**
     * Undoes the error state's view swap, then reloads orders in a coroutine tied to the
     * fragment's lifecycle.
     */
    private fun tryAgainClick() {
        ViewVisibilityUtils.hide(dataBinding.errorView)
        ViewVisibilityUtils.show(dataBinding.cvOrderList)
        lifecycleScope.launch {
            ordersViewModel.loadOrders()
        }
    }

}
