package com.calralia.ui.checkout.securecheckout

import stubs.client
import robolectric.FragmentHostApp
import robolectric.FragmentHost
import robolectric.idleWhile
import robolectric.NoEvents
import robolectric.checkoutViewModel
import analytics.AnalyticsManager
import analytics.Mobilytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import java.time.Duration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.fetch.flow.FetchState
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import app.util.CheckoutPaymentFlow
import app.util.PaymentMethodCreator
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.Zenvedex
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.parsers.PaymentIntentJsonParser
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import paypalclient.PayPalClient
import org.robolectric.annotation.Config
import sdk.eligibility.createEligibilityChecker
import settings.GeneralSettingsUseCase
import stubs.StubBackend
import usecase.LoyaltyOnboardUseCase

// The secure-checkout screen: it makes the package's checkout on the stub backend, takes back the
// checkout with the balance applied on the apply-code screen and the balance chosen on the payment
// screens, and the terms agreed, pays the order with the balance; a card goes through the vendor's
// confirmation screen and PayPal through its client, and the order completes only once paid. The Hilt graph is not joined yet,
// so the host's components (proxies) inject the screen and make its view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class SecureCheckoutFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private lateinit var activity: FragmentHost
    private lateinit var model: CheckoutViewModel
    private lateinit var binding: FragmentSecureCheckoutBinding
    private lateinit var applyCode: ApplyCodeViewModel

    private fun orders() = runBlocking { (api.fetchOrders(ListFilter.Normal) as FetchState.Content).value.orders.map { (it as Order).id } }

    /** Opens the screen on package 100 for a new account and waits for its checkout. */
    private fun open(): Checkout {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        FragmentHost.injectors = listOf(SecureCheckoutFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            screen as SecureCheckoutFragment
            SecureCheckoutFragmentMembersInjector.injectAnalyticsManager(screen, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager)
            SecureCheckoutFragmentMembersInjector.injectEventTracker(screen, NoEvents)
            SecureCheckoutFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
        }
        FragmentHost.viewModels = mapOf(
            CheckoutViewModel::class.java to {
                checkoutViewModel(api)
            },
            checkout2.CheckoutViewModel::class.java to {
                checkout2.CheckoutViewModel(api, object : PaymentMethodCreator {
                    override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = null
                })
            },
        )
        activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        // As the app's start does; the vendor's servers are not reached (its screens are answered below).
        PaymentConfiguration.init(activity, "pk_test_checkout")
        // The apply-code screen's model is the activity's, made before the screen asks for it.
        applyCode = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = ApplyCodeViewModel(
                createPriceSource(api), CalraliaOrderSource(api), PromotionUpdater(api), NoEvents, api,
                object : GeneralSettingsUseCase { override suspend fun invoke(forceRefresh: Boolean) = error("no referral code here") },
                object : LoyaltyOnboardUseCase { override suspend fun invoke() = error("no referral code here") },
                createEligibilityChecker(api),
            ) as T
        })[ApplyCodeViewModel::class.java]
        val screen = SecureCheckoutFragment().apply { arguments = Bundle().apply { putInt("package_id", 100) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        Navigation.setViewNavController(screen.requireView(), NavHostController(activity))
        model = ViewModelProvider(screen)[CheckoutViewModel::class.java]
        binding = FragmentSecureCheckoutBinding.bind(screen.requireView())
        idleWhile { model.checkout.value == null }
        return model.checkout.value!!
    }

    private fun choose(method: InternalCheckoutPaymentMethodModel) {
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(method))
        idleWhile { model.confirmedPaymentModel.value != method }
    }

    @Test
    fun theAppliedBalancePaysTheOrderOnceTheTermsAreAgreed() {
        val checkout = open()
        stub.issueVoucher("TRIP5", 500)
        runBlocking { api.applyVoucher("TRIP5", VoucherParams("TRIP5")) }

        applyCode.applyPromotionCode(checkout.id!!, null, Zenvedex(checkout.price!!), CalraliaPaymentMethod.zenvedex)
        idleWhile { model.checkout.value!!.usedZenvedex?.minorAmount != 450 }
        choose(InternalCheckoutPaymentMethodModel(GatewayType.AIR_MONEY, CalraliaPaymentMethod.zenvedex))

        binding.termsCheckbox.getCheckbox()!!.isChecked = false
        binding.actionButton.performClick()
        idleWhile { false }
        assertEquals(emptyList<Int>(), orders())

        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()
        idleWhile { orders().isEmpty() }
        assertEquals(listOf(1000 + checkout.id!!), orders())
    }

    /** Runs the main looper, frames included (the launchers' Compose host), while [waiting] holds, up to 10 s. */
    private fun framesWhile(waiting: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (waiting() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Pays with the chosen card, answers the vendor's confirmation screen as confirmed, and gives the orders after. */
    private fun payByCardConfirmed(): List<Int?> {
        binding.actionButton.performClick()
        var started: Intent? = null
        framesWhile { shadowOf(activity).nextStartedActivityForResult?.intent.also { started = it } == null }
        assertEquals("com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity", started!!.component!!.className)
        assertTrue(started!!.extras!!.apply { keySet() }.toString().contains("pm_card_1"))
        val intent = PaymentIntentJsonParser().parse(JSONObject("""{"id":"pi_1","object":"payment_intent","status":"succeeded","payment_method_types":["card"],"livemode":false}"""))
        val completed = Class.forName("com.stripe.android.payments.paymentlauncher.InternalPaymentResult\$Completed")
            .getConstructor(StripeIntent::class.java).newInstance(intent) as Parcelable
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("extra_args", completed))
        framesWhile { paying() }
        return orders()
    }

    private fun paying() = ViewModelProvider(activity.supportFragmentManager.fragments.first())[checkout2.CheckoutViewModel::class.java].stateFlow.value.isLoading

    @Test
    fun aCardPaymentCompletesTheOrderOnlyOnceThePaymentIsPaid() {
        val checkout = open()
        choose(InternalCheckoutPaymentMethodModel(GatewayType.STRIPE, CalraliaPaymentMethod.visa, paymentMethodTitle = "Travel", paymentMethodStripeId = "pm_card_1"))
        binding.termsCheckbox.getCheckbox()!!.isChecked = true

        // The vendor confirmed the card, but the backend has no payment for the checkout.
        assertEquals(emptyList<Int>(), payByCardConfirmed())

        stub.markPaid(checkout.id!!)
        assertEquals(listOf(1000 + checkout.id!!), payByCardConfirmed())
    }

    @Test
    fun aPayPalPaymentCompletesTheOrderOnceTheBuyerApprovesIt() {
        val checkout = open()
        choose(InternalCheckoutPaymentMethodModel(GatewayType.PAYPAL, CalraliaPaymentMethod.paypal))
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        stub.markPaid(checkout.id!!)

        // The buyer leaves PayPal's checkout: nothing is paid.
        binding.actionButton.performClick()
        framesWhile { false }
        assertEquals(emptyList<Int>(), orders())

        PayPalClient.approveNext()
        binding.actionButton.performClick()
        framesWhile { orders().isEmpty() }
        assertEquals(listOf(1000 + checkout.id!!), orders())
    }
}
