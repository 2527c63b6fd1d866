/*
 * Shows a paged list of orders in a RecyclerView and swaps in an error view when loading fails.
 * onViewCreated reads the organisation-mode flag, builds the adapter with shimmer placeholders,
 * and attaches it with an endless-scroll listener. It then collects the view model's state, error
 * and loading flows. The loading flow drives isLoading, which the scroll listener reads so that no
 * page request is sent while one is in progress. A delete result from another screen removes the
 * order locally and shows an empty state once none remain.
 */
package com.calralia.orders.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.ColorIds
import app.resources.PaymentErrorType
import com.calralia.orders.databinding.FragmentOrdersBinding
import com.calralia.orders.presentation.adapters.OrdersAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.util.collectViewWhenCreated
import app.callback.setGone
import app.callback.setVisible
import app.extensions.setStatusBarColorFromResource
import app.extensions.showInfoAlertForFragment
import javax.inject.Inject
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import app.localization.LocaleHolder
import app.localization.getOrdersNavigationTitle
import app.localization.orderDeletedMessage
import app.res.LayoutIds
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import preferences.PreferenceStorage
import app.navigation3.navigateWithDirection
import app.order3.OrdersState
import app.order3.OrdersViewModel
import analytics.Mobilytics

@AndroidEntryPoint
class OrdersFragment : Hilt_OrdersFragment(LayoutIds.fragment_orders) {
    @Inject
    lateinit var eventTracker: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var featureFlagUseCase: FeatureFlagChecker

    private val viewModel: OrdersViewModel by viewModels()
    private val dataBinding by FragmentViewBindingDelegate<FragmentOrdersBinding>(FragmentOrdersBinding::class.java, this)
    /**
     * Set to null in onDestroyView so the adapter is not kept beyond the view. Every use goes
     * through ?., so later calls do nothing.
     */
    private var adapter: OrdersAdapter? = null
    var isLastPage = false
        private set
    /**
     * Changed only by setProgressVisibility from the loading flow, and read by the scroll listener
     * before it requests a page.
     */
    var isLoading = false
        private set
    /**
     * Read once for each view creation. It is passed to the adapter and also combined with each
     * Success state.
     */
    private var pxOrganizationModeEnabled: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorFromResource(ColorIds.ordersStatusBar)
        mobilytics.trackScreen(ScreenName.ORDERS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag must be read before setupAdapter passes it to the adapter constructor.
        // setupRecyclerView needs that adapter to exist, so these calls must stay in this order.
        pxOrganizationModeEnabled =
            featureFlagUseCase.isEnabled(FeatureFlag.EnablePXOrganizationModeFeature)
        setupAdapter()
        setupRecyclerView()
        setupObservers()
    }

    private fun setupAdapter() {
        // Placeholder rows are added before any data arrives from the view model.
        adapter = OrdersAdapter(::navigateToOrder, pxOrganizationModeEnabled).apply {
            addShimmerItems()
        }
    }

    private fun setupObservers() {
        dataBinding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        collectViewWhenCreated {
            viewModel.uiState.collect { state ->
                when (state) {
                    is OrdersState.Success -> {
                        adapter?.setOrders(state.orders)
                        // The organisation layout is used only when both conditions hold. For
                        // example, with the flag on but no organisations, the value passed is
                        // false.
                        adapter?.setOrganisationLayout(pxOrganizationModeEnabled && state.organisationsNotEmpty)
                    }

                    is OrdersState.Error -> {
                        showErrorState(state.errorState)
                    }

                    is OrdersState.Idle -> {
                    }
                }
            }
        }

        collectViewWhenCreated {
            viewModel.errorMessageFlow.collect { message ->
                showInfoAlertForFragment(message)
            }
        }

        collectViewWhenCreated {
            viewModel.loadingStateFlow.collect { loading ->
                setProgressVisibility(loading)
            }
        }

        // Another screen sends this result after a delete. The -1 default stands for a missing id,
        // so such bundles are ignored.
        setFragmentResultListener("request_delete") { _, bundle ->
            if (bundle.getInt("request_order_id", -1) != -1) {
                removeOrder(bundle.getInt("request_order_id", -1))
                showInfoAlertForFragment(LocaleHolder.orderDeletedMessage())
                // This is checked after the removal, so deleting the last order leaves a count of
                // 0 and replaces the list with the empty-list error view.
                if (adapter?.itemCount == 0) {
                    showErrorState(PaymentErrorType.EMPTY_ORDER_LIST)
                }
            }
        }
    }

    private fun removeOrder(orderId: Int) {
        adapter?.removeItemById(orderId)
    }

    /**
     * A null value is handled like false: the progress row is removed and isLoading is cleared.
     */
    private fun setProgressVisibility(progressVisibility: Boolean?) {
        if (progressVisibility == true) {
            adapter?.addProgressItem()
            isLoading = true
        } else {
            adapter?.removeProgressItem()
            isLoading = false
        }
    }

    private fun showErrorState(state: PaymentErrorType) {
        // retryLoad is passed as the error view's retry action.
        dataBinding.errorView.showErrorState(state, ::retryLoad)
        dataBinding.errorView.setVisible()
        dataBinding.recyclerView.setGone()
    }

    /**
     * Reverses the visibility swap made by showErrorState before asking the view model to load
     * again.
     */
    private fun retryLoad() {
        dataBinding.errorView.setGone()
        dataBinding.recyclerView.setVisible()
        viewModel.loadOrders()
    }

    private fun setupRecyclerView() {
        with(dataBinding) {
            titleText.text = LocaleHolder.getOrdersNavigationTitle()
            recyclerView.adapter = adapter
        }

        // Добавление OnScrollListener для отслеживания момента для подгрузки следующей страницы
        val layoutManager = LinearLayoutManager(context)
        with(dataBinding) {
            recyclerView.layoutManager = layoutManager
            // The overrides read the fragment's fields on every call, so each scroll sees the
            // current loading and last-page values.
            recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun isLastPage(): Boolean = this@OrdersFragment.isLastPage
                override fun isLoading(): Boolean = this@OrdersFragment.isLoading

                override fun loadNextPage() {
                    if (isLoading().not()) {
                        // The next page is requested through refreshOrders. Its progress comes
                        // back through loadingStateFlow, which sets isLoading.
                        viewModel.refreshOrders()
                    }
                }
            })
        }
    }

    private fun navigateToOrder(integer: Int?) {
        // A null id skips navigation. Otherwise the id is passed to the order detail destination.
        integer?.let {
            findNavController().navigateWithDirection(
                OrderDetailFragmentDirections.actionOrderDetail()
                    .setOrderId(integer)
            )
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

}
