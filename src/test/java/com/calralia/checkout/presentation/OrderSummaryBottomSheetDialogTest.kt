package com.calralia.checkout.presentation

import stubs.client
import robolectric.FragmentHostApp
import robolectric.FragmentHost
import robolectric.checkoutViewModel
import robolectric.idleWhile
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calralia.checkout.databinding.BottomSheetOrderSummaryBinding
import com.calralia.orders.databinding.ItemPaymentDetailBinding
import com.calralia.sdk.model.Register
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferenceStorage
import stubs.StubBackend

// The order-summary sheet over the checkout screen's view model: a checkout made on the stub
// backend is listed in the sheet. The Hilt graph is not joined yet, so the host activity's
// component (a proxy) injects the sheet.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class OrderSummaryBottomSheetDialogTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private fun model() = checkoutViewModel(api)

    @Test
    fun theSheetListsTheCheckoutMadeOnTheBackend() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        FragmentHost.injectors = listOf(OrderSummaryBottomSheetDialogInjector::class.java)
        FragmentHost.inject = { sheet ->
            OrderSummaryBottomSheetDialogMembersInjector.injectPreferenceStorage(
                sheet as OrderSummaryBottomSheetDialog,
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStorage::class.java)) { _, _, _ -> null } as PreferenceStorage,
            )
        }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val model = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = model() as T
        })[CheckoutViewModel::class.java]

        model.load(packageId = 100, quantity = 1, freemium = false)
        idleWhile { model.checkoutDataLiveData.value == null }
        val sheet = OrderSummaryBottomSheetDialog()
        sheet.show(activity.supportFragmentManager, "summary")
        shadowOf(Looper.getMainLooper()).idle()

        val list = BottomSheetOrderSummaryBinding.bind(sheet.requireView()).itemsRecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.adapter!!.let { adapter ->
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        }
        assertEquals("$4.50", ItemPaymentDetailBinding.bind(row.itemView).valueText.text.toString())
    }
}
