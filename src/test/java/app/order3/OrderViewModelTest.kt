/*
 * Drives the order view model against the stub backend after placing one paid order. Each test
 * registers, posts a checkout for package 100, marks checkout 1 paid and completes it; the asserts
 * show this yields order 1001 with code "ORD-1001". The first test attaches the child view models
 * and reads what they receive. The second calls markRead and checks both the posted id and the
 * API's order list.
 */
package app.order3

import stubs.client
import stubs.post
import robolectric.idleWhile
import android.os.Looper
import app.event.Event
import app.fetch.flow.FetchState
import com.calralia.common.io.model.OrderUIModel
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class OrderViewModelTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun orderDetailFillsTheInformationAndPaymentRows() {
        val api = stub.client()
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        // These three steps must run in this order: the checkout has to exist before it can be
        // marked paid, and be paid before it is completed.
        stub.post("v4/checkouts", token, """{"package_id":100}""")
        stub.markPaid(1)
        stub.post("v2/checkouts/1/complete", token, "{}")

        // The lambda supplies the language code "en".
        val viewModel = OrderViewModel(api) { "en" }
        val information = OrderInformationViewModel()
        val payment = StatusViewModel()
        // The children must be attached before loadOrderDetails, because the loaded results are
        // read from them below.
        viewModel.orderInformationViewModel = information
        viewModel.paymentDetailsViewModel = payment
        viewModel.loadOrderDetails(1001)
        // Waits until completion has a value, then drains the main looper so that values posted to
        // the children land before the asserts.
        idleWhile { viewModel.completionLive.value == null }
        shadowOf(Looper.getMainLooper()).idle()

        val order = information.orderInfoLive.value!!.peekContent() as OrderUIModel
        assertEquals("ORD-1001", order.code)
        assertEquals(1001, order.orderId)
        @Suppress("UNCHECKED_CAST")
        val rows = (payment.liveData.value as Event).peekContent() as List<PaymentDetailModel>
        // No promotion, campaign or balance was used: just the payment method and the total.
        assertEquals(listOf(PaymentDetailRowType.PAYMENT_METHOD, PaymentDetailRowType.TOTAL_PRICE), rows.map { it.paymentDetailRowType })
        // The total row shows the order's original price, using its formatted text.
        assertEquals(order.originalPrice!!.formatted, rows[1].formattedPrice)
    }

    @Test
    fun deletingTheOrderAnswersItsIdAndDropsItFromTheHistory() {
        val api = stub.client()
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        stub.post("v4/checkouts", token, """{"package_id":100}""")
        stub.markPaid(1)
        stub.post("v2/checkouts/1/complete", token, "{}")

        val viewModel = OrderViewModel(api) { "en" }
        viewModel.markRead(1001)
        // Waits until the result LiveData holds a value.
        idleWhile { viewModel.paymentResult.value == null }

        assertEquals(1001, viewModel.paymentResult.value!!.peekContent())
        // After markRead(1001), the API returns an empty order list for this user.
        assertEquals(emptyList<Any>(), runBlocking { (api.getOrders() as FetchState.Content).value.orders })
    }
}
