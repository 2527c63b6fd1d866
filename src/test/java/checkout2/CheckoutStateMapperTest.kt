/*
 * Tests CheckoutStateMapper.toState, which turns a PreparePayment effect into a PaymentOption that
 * carries the checkout id and an amount. The fixture's price is 8.00, its used balance 3.00 and
 * its total 10.00. Cards and wallets get 8f, the price, while ZenveDex gets 3f, the used balance.
 * An Unsupported method or a null checkout id gives null.
 */
package checkout2

import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.trek.components.input.payment.Month
import com.calralia.trek.components.input.payment.Year
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import payment.PaymentMethod
import java.util.Locale

class CheckoutStateMapperTest {

    /**
     * Builds a price from minor units: 800 gives amount "8.00", minor 800 and display "$8.00".
     * Locale.US keeps the decimal point a dot.
     */
    private fun usd(minor: Int) =
        Price(String.format(Locale.US, "%.2f", minor / 100.0), minor, String.format(Locale.US, "$%.2f", minor / 100.0), Currency.Regular("USD", "$"))

    private fun checkout(id: Int?) = Checkout(
        price = usd(800), usedZenvedex = usd(300), discount = null, pack = null, total = usd(1000),
        promotionalDiscount = null, rewardZenvedex = null, campaign = null, id = id, createdAt = null,
        coupon = null, referrer = null, sim = null, gateway = null, card = null, voice = null, text = null,
        updateAt = null, isDiscountCapped = false,
    )

    private fun map(method: PaymentMethod, id: Int? = 7) =
        CheckoutStateMapper.toState(PaymentEffect.PreparePayment(checkout(id), method))

    @Test
    fun cardsAndWalletsPayTheDiscountedPriceAndAirMoneyTheNetPrice() {
        val newCard = PaymentMethod.CardPaymentMethod.NewCard("123", "4242424242424242", Month(7), Year(2030), "Ana", true, "work")

        // The new card's fields move into CardInfo, and the alias "work" sits beside it on the
        // option.
        assertEquals(
            PaymentOption.CardOption.NewCardOption(CardInfo("123", "4242424242424242", Month(7), Year(2030), "Ana", true), "work", 7, 8f),
            map(newCard),
        )
        assertEquals(PaymentOption.CardOption.ExistingCardOption("card_1", "home", 7, 8f), map(PaymentMethod.CardPaymentMethod.ExistingCard("home", "card_1")))
        assertEquals(PaymentOption.WalletOption.GooglePayOption(7, 8f), map(PaymentMethod.GooglePay))
        assertEquals(PaymentOption.WalletOption.PayPalOption(7, 8f), map(PaymentMethod.PayPal))
        assertEquals(PaymentOption.WalletOption.AliPayOption(7, 8f), map(PaymentMethod.AliPay))
        assertEquals(PaymentOption.ZenveDexOption(7, 3f), map(PaymentMethod.ZenveDex))
    }

    @Test
    fun unsupportedMethodOrCheckoutWithoutIdGivesNoOption() {
        assertNull(map(PaymentMethod.Unsupported))
        // A null id gives no option even for a supported method.
        assertNull(map(PaymentMethod.GooglePay, id = null))
    }
}
