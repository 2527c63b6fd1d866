/*
 * Shows the user's orders as a paged list in a RecyclerView, driven by flows from OrdersViewModel.
 * onViewCreated builds the adapter with shimmer placeholders, attaches it with a pagination scroll
 * listener, then starts collecting events, titles and progress. The progress flow sets the loading
 * flag that the scroll listener reads, so no next page is requested while one is loading. A
 * "request_delete" fragment result removes the order locally, and retrying from the error view
 * hides it and asks the view model to reload.
 */
package com.calralia.ui.profile.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bb.setStatusBarColor
import bb.setToolbarTitle
import bb.showToast
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentOrdersBinding
import com.calralia.ui.profile.orders.adapters.OrdersAdapter
import com.calralia.util.PaginationScrollListener
import com.calralia.view.ErrorState
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import o9.KycStringKeys
import o9.orderDeleted
import o9.ordersTitle
import com.calralia.mobilytics.event.navigation.ScreenName
import app.navigation3.navigateWithDirection
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.res.LayoutIds
import xi.OrdersUiEvent
import xi.OrdersViewModel
import ya.launchInLifecycle

@AndroidEntryPoint
class OrdersFragment : Hilt_OrdersFragment(LayoutIds.fragmentOrders) {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var appPreferences: PreferenceStorage
    /**
     * Nulled in onDestroyView so the adapter is not kept past its view; every use goes through ?.
     * so later calls are skipped.
     */
    private var adapter: OrdersAdapter? = null
    var lastPage = false
        private set
    /**
     * Mirrors the last progress emission: true while the progress item is shown, read by the
     * scroll listener to hold back page requests.
     */
    var loading = false
        private set
    private val viewModel: OrdersViewModel by viewModels()
    private val dataBinding by ViewBindingDelegate(FragmentOrdersBinding::class.java, this)
    private fun removeOrderById(orderId: Int) {
        adapter?.removeOrderById(orderId)
    }
    /**
     * A null id does nothing; otherwise navigates to the order detail destination with the id set
     * as its argument.
     */
    private fun navigateToOrderDetail(itemOrderId: Int?) {
        itemOrderId?.let {
            val action = OrdersFragmentDirections.actionOrderDetail().setOrderId(it)
            findNavController().navigateWithDirection(action)
        }
    }
    private fun setupAdapter() {
        // Shimmer placeholders are added before any data arrives, so the list shows loading rows
        // until orders are set.
        adapter = OrdersAdapter(::navigateToOrderDetail).apply { addShimmerItems() }
    }
    private fun setupObservers() {
        dataBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        launchInLifecycle {
            viewModel.events.collect { event ->
                when (event) {
                    is OrdersUiEvent.OrdersLoaded -> adapter?.setOrders(event.orders)
                    is OrdersUiEvent.ErrorShown -> showErrorState(event.state)
                    is OrdersUiEvent.NoOp -> Unit
                }
            }
        }

        launchInLifecycle {
            viewModel.titles.collect { title ->
                setToolbarTitle(title)
            }
        }

        launchInLifecycle {
            viewModel.progress.collect { shouldShow ->
                setProgressVisibility(shouldShow)
            }
        }

        // -1 is the default for a missing key, so only bundles that carry an id act. For id 42 the
        // order is removed, a toast is shown, and if the adapter then has 0 items the empty-list
        // error state replaces the list.
        setFragmentResultListener("request_delete") { _, bundle ->
            if (bundle.getInt("request_order_id", -1) != -1) {
                removeOrderById(bundle.getInt("request_order_id", -1))
                showToast(KycStringKeys.orderDeleted())
                if (adapter?.itemCount == 0) showErrorState(ErrorState.EMPTY_ORDER_LIST)
            }
        }
    }
    private fun setupRecyclerView() {
        dataBinding.textView.text = KycStringKeys.ordersTitle()
        dataBinding.rvOrders.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        dataBinding.rvOrders.layoutManager = layoutManager
        dataBinding.rvOrders.addOnScrollListener(object :
            PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                // Skips the call while progress is showing, so fast scrolling does not ask for the
                // same page twice.
                if (!isLoading()) {
                    viewModel.loadNextPage()
                }
            }
            override fun isLastPage(): Boolean {
                return lastPage
            }
            override fun isLoading(): Boolean {
                return loading
            }
        })
    }
    /**
     * Null is treated like false: the progress item is removed and loading is cleared.
     */
    private fun setProgressVisibility(progressVisibility: Boolean?) {
        if (progressVisibility == true) {
            adapter?.addProgressItem()
            loading = true
        } else {
            adapter?.removeProgressItem()
            loading = false
        }
    }
    /**
     * Hides the list behind the error view and passes retryFromError as the view's retry action.
     */
    private fun showErrorState(errorState: ErrorState) {
        dataBinding.errorView.setErrorState(errorState, ::retryFromError)
        dataBinding.errorView.setVisible()
        dataBinding.rvOrders.setGone()
    }
    private fun retryFromError() {
        reloadOrders()
    }
    /**
     * Undoes showErrorState before asking for fresh data, so the list is visible when results
     * arrive.
     */
    private fun reloadOrders() {
        dataBinding.errorView.setGone()
        dataBinding.rvOrders.setVisible()
        viewModel.reload()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }
    /**
     * Runs on every resume, so coming back to this screen sets the status bar color again and logs
     * the screen again.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor(ColorResources.ordersStatusBar)
        mobilytics.track(ScreenName.ORDERS)
    }
    /**
     * Order matters: the adapter must exist before setupRecyclerView attaches it, and observers
     * start last so events find both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupRecyclerView()
        setupObservers()
    }

}
