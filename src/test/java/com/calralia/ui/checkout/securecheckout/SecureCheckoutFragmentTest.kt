package com.calralia.ui.checkout.securecheckout

import stubs.client
import robolectric.FragmentHostApp
import robolectric.FragmentHost
import robolectric.idleWhile
import robolectric.NoEvents
import analytics.AnalyticsManager
import analytics.Mobilytics
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.fetch.flow.FetchState
import app.payment2.CalraliaOrderSource
import app.payment2.PackageDetailFetcher
import app.payment2.PaymentGatewayRepository
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import app.util.CheckoutPaymentFlow
import app.util.PaymentMethodCreator
import app.util.VersionChecker
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.Zenvedex
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import com.stripe.android.model.PaymentMethodCreateParams
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.eligibility.createEligibilityChecker
import settings.GeneralSettingsUseCase
import stubs.StubBackend
import usecase.LoyaltyOnboardUseCase

// The secure-checkout screen: it makes the package's checkout on the stub backend, takes back the
// checkout with the balance applied on the apply-code screen and the balance chosen on the payment
// screens, and the terms agreed, pays the order with the balance. The Hilt graph is not joined yet,
// so the host's components (proxies) inject the screen and make its view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class SecureCheckoutFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun theAppliedBalancePaysTheOrderOnceTheTermsAreAgreed() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        stub.issueVoucher("TRIP5", 500)
        runBlocking { api.applyVoucher("TRIP5", VoucherParams("TRIP5")) }
        FragmentHost.injectors = listOf(SecureCheckoutFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            screen as SecureCheckoutFragment
            SecureCheckoutFragmentMembersInjector.injectAnalyticsManager(screen, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager)
            SecureCheckoutFragmentMembersInjector.injectEventTracker(screen, NoEvents)
            SecureCheckoutFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
        }
        FragmentHost.viewModels = mapOf(
            CheckoutViewModel::class.java to {
                CheckoutViewModel(
                    PackageDetailFetcher(api),
                    PaymentGatewayRepository(
                        api,
                        object : GetSelectedCurrencyUseCase { override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first() },
                        object : GetListOfCurrencies { override suspend fun invoke() = listOf(Currency.Named("USD", "USD", true, "USD", "$")) },
                        object : VersionChecker {
                            override fun getSdkInt() = 35
                            override fun isAtLeast(i: Int) = VersionChecker.VersionCheckHelper.isAtLeast(this, i)
                        },
                    ),
                    createEligibilityChecker(api), NoEvents, { false },
                )
            },
            checkout2.CheckoutViewModel::class.java to {
                checkout2.CheckoutViewModel(api, object : PaymentMethodCreator {
                    override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = null
                })
            },
        )
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val applyCode = ViewModelProvider(activity, object : ViewModelProvider.Factory {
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
        val model = ViewModelProvider(screen)[CheckoutViewModel::class.java]
        idleWhile { model.checkout.value == null }
        val checkout = model.checkout.value!!

        applyCode.applyPromotionCode(checkout.id!!, null, Zenvedex(checkout.price!!), CalraliaPaymentMethod.zenvedex)
        idleWhile { model.checkout.value!!.usedZenvedex?.minorAmount != 450 }
        CheckoutPaymentFlow.emitPaymentMethod(
            CheckoutPaymentFlow.PaymentMethodEvent.Regular(InternalCheckoutPaymentMethodModel(GatewayType.AIR_MONEY, CalraliaPaymentMethod.zenvedex))
        )
        idleWhile { model.confirmedPaymentModel.value == null }

        val binding = FragmentSecureCheckoutBinding.bind(screen.requireView())
        fun orders() = runBlocking { (api.fetchOrders(ListFilter.Normal) as FetchState.Content).value.orders.map { (it as Order).id } }
        binding.termsCheckbox.getCheckbox()!!.isChecked = false
        binding.actionButton.performClick()
        idleWhile { false }
        assertEquals(emptyList<Int>(), orders())

        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()
        idleWhile { orders().isEmpty() }
        assertEquals(listOf(1000 + checkout.id!!), orders())
    }
}
