package com.calralia.checkout.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calralia.CalraliaApp
import com.calralia.checkout.databinding.BottomSheetOrderSummaryBinding
import com.calralia.orders.databinding.ItemPaymentDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.signIn

// The order-summary sheet over the checkout view model of its activity, both from the app graph (in HomeActivity): a
// checkout made on the stub backend is listed in the sheet. No built screen opens the sheet yet (README).
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OrderSummaryBottomSheetDialogTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theSheetListsTheCheckoutMadeOnTheBackend() {
        app.signIn()
        val activity = Home().activity
        val model = ViewModelProvider(activity)[CheckoutViewModel::class.java]
        model.load(packageId = 100, quantity = 1, freemium = false)
        idleWhile { model.checkoutDataLiveData.value == null }
        val sheet = OrderSummaryBottomSheetDialog()
        sheet.show(activity.supportFragmentManager, "summary")

        val list = BottomSheetOrderSummaryBinding.bind(awaitValue { sheet.view }).itemsRecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.adapter!!.let { adapter ->
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        }
        assertEquals("$4.50", ItemPaymentDetailBinding.bind(row.itemView).valueText.text.toString())
    }
}
