/*
 * Drives the adapter by hand, with no RecyclerView attached: it feeds a gateway list, asks each
 * position's view type, then creates, binds and clicks one holder per position. Card-row taps are
 * counted and the other rows' gateway titles collected. The last step shows that the item count
 * follows the latest list passed to setGateways.
 */
package com.calralia.ui.checkout.paymentmethod

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The checkout's payment-method list: the Stripe gateway is the credit-card row on top, the others
// keep their order below it, and each row reports its own tap.
@RunWith(RobolectricTestRunner::class)
class PaymentMethodAdapterTest {

    /**
     * Row layouts inflate under this parent, so it carries the app theme for any theme attributes
     * they resolve.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )

    private fun gateway(type: GatewayType, title: String) = Gateway(type, title, null, null, null)

    @Test
    fun stripeBecomesTheCardRowOnTopAndEachRowReportsItsTap() {
        var cardTaps = 0
        val chosen = mutableListOf<String?>()
        // The first callback counts card-row taps; the second receives the tapped gateway, whose
        // title is recorded.
        val adapter = PaymentMethodAdapter({ cardTaps++ }, { chosen += it.title })
        adapter.setGateways(
            listOf(gateway(GatewayType.PAYPAL, "PayPal"), gateway(GatewayType.STRIPE, "Card"), gateway(GatewayType.GOOGLE_PAY, "GPay"))
        )
        assertEquals(3, adapter.itemCount)
        // View type 0 is the card row and 1 the rest: Stripe, given second, moves to position 0,
        // while PayPal and GPay keep their relative order at 1 and 2.
        assertEquals(listOf(0, 1, 1), (0..2).map { adapter.getItemViewType(it) })

        for (position in 0..2) {
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.performClick()
        }
        assertEquals(1, cardTaps)
        // Only the two non-card rows hand a gateway to the second callback, in position order; the
        // Stripe row's tap reached only the counter.
        assertEquals(listOf<String?>("PayPal", "GPay"), chosen)

        adapter.setGateways(emptyList())
        assertEquals(0, adapter.itemCount)
    }
}
