// Written from its Hilt base, members injector (eventManager, mobilytics, ordersNavigator), arguments, the
// view model and orders.databinding.FragmentOrderCompletedBinding (the older com/calvania copy reads another
// model): the paid order's code, its payment rows, its loyalty status and earned credit, what to do next, a failed load's error view with retry,
// and the next step after the order through the orders navigator.
package com.calralia.orders.presentation.ordercompleted

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import analytics.Mobilytics
import app.analytics8.EventTracker
import app.callback.setGone
import app.callback.setVisible
import app.event.EventObserver
import app.localization.LocaleHolder
import app.localization.formatOrderNumberHeader
import app.localization.orderCompletedEsimSubtitle
import app.localization.orderCompletedEsimTitle
import app.localization.orderCompletedHeaderTitle
import app.localization.orderCompletedTopupSubtitle
import app.localization.orderCompletedTopupTitle
import app.res.LayoutIds
import app.resources.PaymentErrorType
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenCreated
import com.calralia.common.io.model.OrderUIModel
import com.calralia.mobilytics.event.navigation.ScreenName
import com.calralia.orders.databinding.FragmentOrderCompletedBinding
import com.calvania.calralia.shared.type.PackageType
import javax.inject.Inject
import navigation.OrdersNavigator

class OrderCompletedFragment : Hilt_OrderCompletedFragment<OrderCompletedViewModel>(LayoutIds.fragment_order_completed) {

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var ordersNavigator: OrdersNavigator

    private val binding by FragmentViewBindingDelegate<FragmentOrderCompletedBinding>(FragmentOrderCompletedBinding::class.java, this)

    // Its SavedStateHandle carries this screen's arguments, from which the view model reads order_id.
    override val viewModel: OrderCompletedViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.ORDER_COMPLETE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerText.text = LocaleHolder.orderCompletedHeaderTitle()
        binding.toolbar.setNavigationOnClickListener { ordersNavigator.navigateAfterOrder(this) }
        binding.loading.showLoading()
        viewModel.orderLiveData.observe(viewLifecycleOwner, EventObserver { showError(it as PaymentErrorType) })
        collectViewWhenCreated {
            viewModel.orderFlow.collect { order -> order?.let { showOrder(it) } }
        }
    }

    private fun showOrder(order: OrderUIModel) {
        binding.loading.hideLoading()
        binding.errorView.setGone()
        binding.scrollView.setVisible()
        binding.textOne.text = LocaleHolder.formatOrderNumberHeader("#" + order.code.orEmpty())
        // A top-up onto an installed eSIM (it has an ICCID) is told how top-ups activate; any other order how to install.
        val topUp = !order.sim?.iccid.isNullOrEmpty() && order.pkg?.type == PackageType.TOPUP.type
        binding.textTwo.text = if (topUp) LocaleHolder.orderCompletedTopupTitle() else LocaleHolder.orderCompletedEsimTitle()
        binding.textThree.text = if (topUp) LocaleHolder.orderCompletedTopupSubtitle() else LocaleHolder.orderCompletedEsimSubtitle()
        binding.paymentDetail.setData(order.paymentDetailList)
        // The loyalty card takes the order's ranking and earned credit, and the ranking is saved as the user's level;
        // the earned-credit banner shows only for an order that earned credit (as the older copy and the Compose page do).
        binding.loyaltyStatus.bindData(order.ranking, order.zenvedex)
        viewModel.saveLoyaltyLevel(order.ranking)
        order.zenvedex?.let {
            binding.zenvedexBanner.showAmount(it.amount.formatted)
            binding.zenvedexBanner.setVisible()
        }
        binding.stickyButton.onButtonClicked = {
            viewModel.trackOrderDetails(order)
            ordersNavigator.navigateAfterOrder(this)
        }
    }

    private fun showError(type: PaymentErrorType) {
        binding.loading.hideLoading()
        binding.scrollView.setGone()
        binding.errorView.setVisible()
        binding.errorView.showErrorState(type) {
            binding.loading.showLoading()
            viewModel.refreshOrder()
        }
    }
}
