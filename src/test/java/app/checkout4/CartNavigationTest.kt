/*
 * Composes cartNavigation for one CheckoutState at a time and works on its merged semantics nodes.
 * It reads their texts, clicks their OnClick actions and checks the Disabled flag. The
 * out-of-stock and call-to-action cards call their handlers, and a call to action without a
 * handler is disabled. In checkout, a summary row needs all its values present. Complete Order is
 * disabled for an unsupported payment method and calls onBuyNowClick otherwise.
 */
package app.checkout4

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentMethod

// The cart's action area: each state routes to its own card; the checkout summary shows a row only
// when all of its values are present, and the order can't be completed without a usable method.
@RunWith(RobolectricTestRunner::class)
class CartNavigationTest {

    /**
     * With no translations loaded, the expected texts are the defaults.
     */
    init { LocaleHolder.maps.clear() }

    /**
     * Composes once and returns a reader that drains the main looper and reads the nodes again on
     * each call, so it sees the screen after any click.
     */
    private fun show(state: CheckoutState): () -> List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { cartNavigation(state) }
        return {
            shadowOf(Looper.getMainLooper()).idle()
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
    }

    /**
     * Returns the first node having any text equal to `text`; there is no match when none has it.
     */
    private fun List<SemanticsNode>.withText(text: String) =
        first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun List<SemanticsNode>.texts() =
        flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Every checkout shares the same prices; the payment method, sale, Zenvedex amount and buy
     * handler vary.
     */
    private fun checkout(method: PaymentMethod, sale: String?, zenvedex: String?, onBuy: () -> Unit) = CheckoutState.Checkout(
        subTotal = "9.00 USD", currency = "USD", zenvedexUsed = zenvedex, formattedTotalPrice = "12.00 USD",
        formattedSalePrice = sale, formattedDiscountedPrice = null, discountPercentage = null, isDiscountCapped = false,
        maxDiscount = null, isGooglePayEnabled = false, paymentMethod = method, onBuyNowClick = onBuy, onSummeryClick = {},
    )

    @Test
    fun outOfStockAndCallToActionCallTheirHandlers() {
        val calls = mutableListOf<String>()
        val outOfStock = show(CheckoutState.OutOfStock({ calls += "notify" }, "Notify me"))
        assertTrue("This eSIM is out of stock" in outOfStock().texts())
        // Clicking "Notify me" runs the out-of-stock handler.
        outOfStock().withText("Notify me").config[SemanticsActions.OnClick].action!!()

        val cta = show(CheckoutState.CallToAction("Continue") { calls += "continue" })
        cta().withText("Continue").config[SemanticsActions.OnClick].action!!()
        // A call to action with a null handler is rendered disabled.
        assertTrue(SemanticsProperties.Disabled in show(CheckoutState.CallToAction("Change", null))().withText("Change").config)
        // Each handler ran exactly once, in click order.
        assertEquals(listOf("notify", "continue"), calls)
    }

    @Test
    fun checkoutSummaryRowsNeedAllTheirValuesAndCompletingNeedsAUsableMethod() {
        var bought = 0
        // A sale price without a Zenvedex amount still shows no Sale row.
        val saleOnly = show(checkout(PaymentMethod.Unsupported, sale = "3.00 USD", zenvedex = null) { bought++ })()
        assertFalse("Sale" in saleOnly.texts())
        // Unsupported is not a usable method, so Complete Order is disabled.
        assertTrue(SemanticsProperties.Disabled in saleOnly.withText("Complete Order").config)

        val withZenvedex = show(checkout(PaymentMethod.ZenveDex, sale = "3.00 USD", zenvedex = "2.00 USD") { bought++ })()
        assertTrue(withZenvedex.texts().containsAll(listOf("Price", "Zenvedex", "Sale", "Total")))
        // No discount values are given, so the discount row is absent.
        assertFalse("Discount (code)" in withZenvedex.texts())
        // With ZenveDex the button is enabled, and one click calls onBuyNowClick once.
        withZenvedex.withText("Complete Order").config[SemanticsActions.OnClick].action!!()
        assertEquals(1, bought)
    }
}
