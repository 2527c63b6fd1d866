package com.calralia.orders.presentation.ordercompleted

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import settings.GeneralSettingsUseCase
import androidx.navigation.fragment.NavHostFragment
import app.calralia.data.ReferralSettingsSyncer
import app.purchase.PurchaseServiceImpl
import app.util.CheckoutPaymentFlow
import app.util.PaymentMethodCreator
import arrow.core.Either
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.orders.databinding.FragmentOrderCompletedBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.Register
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentInjector
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentMembersInjector
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.PaymentMethodCreateParams
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paypalclient.PayPalClient
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.NoEvents
import robolectric.checkoutViewModel
import sdk.eligibility.createEligibilityChecker
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

// A checkout paid on the stub (PayPal approved, the stub's payment marked) leaves the secure checkout for the
// order-completed screen through the home graph, and that screen shows the paid order.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class OrderCompletedFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    // Runs the main looper's clock on (frames included) until [read] gives a value, up to 20 s.
    private fun <T> frames(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun aPaidCheckoutOpensTheOrderCompletedScreenWithThatOrder() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        lateinit var host: NavHostFragment
        FragmentHost.injectors = listOf(SecureCheckoutFragmentInjector::class.java, OrderCompletedFragmentComponent::class.java)
        FragmentHost.inject = { screen ->
            when (screen) {
                is SecureCheckoutFragment -> {
                    SecureCheckoutFragmentMembersInjector.injectAnalyticsManager(screen, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager)
                    SecureCheckoutFragmentMembersInjector.injectEventTracker(screen, NoEvents)
                    SecureCheckoutFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                }
                is OrderCompletedFragment -> {
                    OrderCompletedFragmentMembersInjector.injectEventManager(screen, NoEvents)
                    OrderCompletedFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    OrderCompletedFragmentMembersInjector.injectOrdersNavigator(screen, app.navigation.PaymentNavigator())
                }
            }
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
            // Hilt hands the view model the destination's arguments as its saved state.
            OrderCompletedViewModel::class.java to {
                OrderCompletedViewModel(
                    Mobilytics(emptyList()), NoEvents, PurchaseServiceImpl(api) { Dispatchers.IO },
                    ImplPreferenceStorage(
                        host.requireContext().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, 0),
                        object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
                    ),
                    ReferralSettingsSyncer(Mobilytics(emptyList()), api, NoEvents),
                    object : LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable) },
                    api, { "en" }, { false },
                    SavedStateHandle(mapOf("order_id" to host.navController.currentBackStackEntry!!.arguments!!.getInt("order_id"))),
                )
            },
        )
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        PaymentConfiguration.init(activity, "pk_test_checkout")
        // The apply-code screen's model is the activity's, made before the checkout asks for it.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = ApplyCodeViewModel(
                createPriceSource(api), CalraliaOrderSource(api), PromotionUpdater(api), NoEvents, api,
                object : GeneralSettingsUseCase { override suspend fun invoke(forceRefresh: Boolean) = error("no referral code here") },
                object : LoyaltyOnboardUseCase { override suspend fun invoke() = error("no referral code here") },
                createEligibilityChecker(api),
            ) as T
        })[ApplyCodeViewModel::class.java]
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.home_graph)
        graph.setStartDestination(R.id.packagePreviewFragment)
        host.navController.setGraph(graph, bundleOf("package_id" to 100))

        val checkout = frames { (host.childFragmentManager.fragments.firstOrNull() as? SecureCheckoutFragment)?.takeIf { it.view != null } }
        val binding = FragmentSecureCheckoutBinding.bind(checkout.requireView())
        val model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        val id = frames { model.checkout.value?.id }
        val method = InternalCheckoutPaymentMethodModel(GatewayType.PAYPAL, CalraliaPaymentMethod.paypal)
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(method))
        frames { model.confirmedPaymentModel.value?.takeIf { it == method } }
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        stub.markPaid(id)
        PayPalClient.approveNext()
        binding.actionButton.performClick()

        frames { host.navController.currentDestination?.id?.takeIf { it == R.id.orderCompletedFragment } }
        val screen = frames { host.childFragmentManager.fragments.filterIsInstance<OrderCompletedFragment>().firstOrNull()?.view }
        val shown = FragmentOrderCompletedBinding.bind(screen)
        assertEquals(1000 + id, host.navController.currentBackStackEntry!!.arguments!!.getInt("order_id"))
        frames { shown.textOne.text.toString().takeIf { it.contains("ORD-${1000 + id}") } }
    }
}
