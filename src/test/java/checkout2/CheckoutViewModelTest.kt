/*
 * Drives the checkout view model's payment flow against a reflective proxy of the SDK and a
 * payment-method creator that always returns null. The proxy records each intent and completion
 * call as text in `calls`. It answers intents with one fixed token and completions with whatever
 * `completion` holds, so a test can swap the outcome partway through. Both of the model's flows
 * are collected on the main dispatcher. `send` idles the main looper around each effect, so every
 * effect is checked against exactly one emitted event and the calls it made.
 */
package checkout2

import android.os.Looper
import app.checkout2.PaymentOutcome
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.sdk.delegate.CalraliaApi
import app.util.PaymentMethodCreator
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CheckoutIntent
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.PaymentComplete
import com.calralia.sdk.model.PaymentIntentRequest
import com.calralia.sdk.model.Price
import com.stripe.android.model.PaymentMethodCreateParams
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentMethod
import result.MessageData
import result.MessageResult

// The checkout's payment flow; the view model's scope runs on the main looper, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {

    /**
     * Clears the shared locale maps as each test instance is built, so every test starts from
     * empty maps whatever an earlier test left there.
     */
    init { LocaleHolder.maps.clear() }

    /**
     * SDK calls in the order they were made; tests compare them as exact strings, so a change to
     * the format below must be matched in the expected lists.
     */
    private val calls = mutableListOf<String>()
    /**
     * What completePayment answers; the default order 41 is why every success event carries 41,
     * and the second test replaces it with an Error.
     */
    private var completion: FetchState<PaymentComplete> = FetchState.Content(PaymentComplete(41))

    // The payment calls of the SDK: an intent token per checkout, and the order the completion gives.
    private val sdk = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        when (method.name) {
            "createPaymentIntent" -> {
                // The request is the second argument of createPaymentIntent.
                val intent = args[1] as PaymentIntentRequest
                // Prints the price as the request holds it: the card intent shows 8.0 (the
                // checkout's 800 minor units), and the air-money intent shows 3.0 for both its
                // price and its zenvedex (300 minor units).
                calls += "intent(gateway=${intent.gatewayId}, price=${intent.price}, zenvedex=${intent.usedZenvedex})"
                // Every checkout gets token "tok_7", which a card payment must pass on to the
                // provider.
                FetchState.Content(CheckoutIntent("tok_7", null, null))
            }
            "completePayment" -> { calls += "complete(alias=${args[2]})"; completion }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CalraliaApi

    private val stripe = object : PaymentMethodCreator {
        override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = null
    }

    /**
     * The model under test sees only the proxy and the null-returning creator.
     */
    private val model = CheckoutViewModel(sdk, stripe)
    private val events = mutableListOf<PaymentIntent2>()
    /**
     * Its own Job lets stop() cancel both collectors together; Dispatchers.Main is the Robolectric
     * main looper, so they run only when that looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        launch { model.stateFlow.collect { } }
        // Every event the model emits is appended here, and send() clears it before each effect.
        launch { model.sharedFlow.collect { events += it } }
    }

    @After
    fun stop() = scope.cancel()

    /**
     * Builds a USD price from minor units, e.g. 800 gives "8.00", 800, "$8.00".
     */
    private fun usd(minor: Int) =
        Price(String.format(Locale.US, "%.2f", minor / 100.0), minor, String.format(Locale.US, "$%.2f", minor / 100.0), Currency.Regular("USD", "$"))

    /**
     * Price 8.00 with 3.00 of zenvedex used, a total of 10.00 and id 7; the expected call strings
     * depend on these amounts.
     */
    private val checkout = Checkout(
        price = usd(800), usedZenvedex = usd(300), discount = null, pack = null, total = usd(1000),
        promotionalDiscount = null, rewardZenvedex = null, campaign = null, id = 7, createdAt = null,
        coupon = null, referrer = null, sim = null, gateway = null, card = null, voice = null, text = null,
        updateAt = null, isDiscountCapped = false,
    )

    /**
     * The first idle flushes work still pending, so its events are not counted; single() fails on
     * zero events or on more than one.
     */
    private fun send(effect: PaymentEffect): PaymentIntent2 {
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()
        model.handleIntent(effect)
        shadowOf(Looper.getMainLooper()).idle()
        return events.single()
    }

    @Test
    fun aSavedCardGoesToStripeWithTheIntentTokenAndAirMoneyCompletesTheOrderAtOnce() {
        // The saved card's id is paired with the intent's token in the card request.
        val card = send(PaymentEffect.PreparePayment(checkout, PaymentMethod.CardPaymentMethod.ExistingCard("home", "card_1")))
        assertEquals(PaymentIntent2.RequestCardPayment("tok_7", "card_1"), card)

        // Air money needs no provider step, so the intent is followed at once by completion and
        // success.
        assertEquals(PaymentIntent2.PaymentSucceed(41), send(PaymentEffect.PreparePayment(checkout, PaymentMethod.ZenveDex)))
        // Card intent on the Stripe gateway with no zenvedex, then the air-money intent, then
        // completion with no alias.
        assertEquals(listOf("intent(gateway=${GatewayType.STRIPE.value}, price=8.0, zenvedex=null)", "intent(gateway=${GatewayType.AIR_MONEY.value}, price=3.0, zenvedex=3.0)", "complete(alias=null)"), calls)

        // A method the checkout can't pay with fails without a call, and loading ends.
        assertEquals(PaymentIntent2.PaymentFailure.UnsuccessfulPayment(""), send(PaymentEffect.PreparePayment(checkout, PaymentMethod.Unsupported)))
        assertFalse(model.stateFlow.value.isLoading)
        // Still three calls: the unsupported method added none.
        assertEquals(3, calls.size)
    }

    @Test
    fun theProvidersOutcomeDecidesWhetherTheOrderIsCompleted() {
        // The card confirmation completes the order with its alias "home".
        assertEquals(PaymentIntent2.PaymentSucceed(41), send(PaymentEffect.ConfirmCardPayment("home", PaymentOutcome.Completed, 7)))
        assertEquals(listOf("complete(alias=home)"), calls)

        assertEquals(PaymentIntent2.PaymentFailure.PaymentCanceled(), send(PaymentEffect.ConfirmSocialPayment(PaymentOutcome.Canceled, 7)))
        assertEquals(PaymentIntent2.PaymentFailure.UnsuccessfulPayment("declined"), send(PaymentEffect.ConfirmSocialPayment(PaymentOutcome.Failed(Exception("declined")), 7)))
        // Checkout id -1 is refused before any SDK call.
        assertEquals(PaymentIntent2.PaymentFailure.InvalidCheckoutId(), send(PaymentEffect.ConfirmSocialPayment(PaymentOutcome.Completed, -1)))
        // Only the card completion reached the SDK; the canceled, failed and invalid cases made no
        // call.
        assertEquals(1, calls.size)

        completion = FetchState.Error(MessageResult(MessageData("unpaid", "Unpaid", "The payment was not received")))
        // The failure carries the message data's third string, its description.
        assertEquals(PaymentIntent2.PaymentFailure.UnsuccessfulPayment("The payment was not received"), send(PaymentEffect.ConfirmSocialPayment(PaymentOutcome.Completed, 7)))
        assertFalse(model.stateFlow.value.isLoading)
    }
}
