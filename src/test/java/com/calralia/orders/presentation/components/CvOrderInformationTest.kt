/*
 * Builds CvOrderInformation with the app theme and connects it to a fresh
 * OrderInformationViewModel through setup. It checks that the view follows the model's
 * orderInfoLive. Until an order Event arrives, the shimmer shows and the content stays hidden;
 * afterwards this flips and the order's fields are filled. A click on the label then runs the
 * receipt callback given to setup.
 */
package com.calralia.orders.presentation.components

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.event.Event
import app.order3.OrderInformationViewModel
import com.calralia.common.io.model.OrderUIModel
import com.calralia.orders.databinding.CvOrderInformationBinding
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CvOrderInformationTest {

    @Test
    fun theShimmerStaysUntilTheOrderArrivesAndTheReceiptLabelOpensIt() {
        val view = CvOrderInformation(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia))
        // The view's first child is its inflated layout, and binding that child exposes the inner
        // views.
        val binding = CvOrderInformationBinding.bind(view.getChildAt(0))
        val viewModel = OrderInformationViewModel()
        var receipts = 0
        // The callback only counts how often it runs, so the test can expect exactly one run per
        // click.
        view.setup(viewModel) { receipts++ }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.shimmerLayout.root.visibility, binding.contentLayout.visibility))

        // The assertions follow with no looper idling, so the view has to react as soon as the
        // value is set.
        viewModel.orderInfoLive.value = Event(order(code = "A1", state = "Completed", createdAt = "05 Jan 2020"))

        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.shimmerLayout.root.visibility, binding.contentLayout.visibility))
        // The expected mapping: code in statusText, createdAt in dateText, state in subtotalText.
        assertEquals(listOf("A1", "05 Jan 2020", "Completed"), listOf(binding.statusText, binding.dateText, binding.subtotalText).map { it.text.toString() })
        binding.labelText.performClick()
        assertEquals(1, receipts)
    }

    /**
     * Fills only code, state and createdAt; every other field is null, empty or false, and orderId
     * is 1.
     */
    private fun order(code: String, state: String, createdAt: String) = OrderUIModel(
        code = code, state = state, createdAt = createdAt, coupon = null, referrer = null, pkg = null, sim = null,
        paymentDetailList = emptyList(), zenvedex = null, simId = null, ranking = null, promotedRanking = null,
        rankingChanged = false, packagePromoted = false, packagePromotion = null, renewal = null, isFreemium = false,
        isCorporatePurchase = false, invoiceUrl = null, orderId = 1,
    )
}
