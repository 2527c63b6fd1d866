package com.calralia.orders.presentation.ordercompleted

import analytics.Mobilytics
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.calralia.data.ReferralSettingsSyncer
import app.navigation.PaymentNavigator
import app.purchase.PurchaseServiceImpl
import app.util.CheckoutPaymentFlow
import arrow.core.Either
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.orders.databinding.FragmentOrderCompletedBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paypalclient.PayPalClient
import robolectric.CheckoutScreens
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.NoEvents
import robolectric.frames
import robolectric.homeGraph
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

// A checkout paid on the stub (PayPal approved, the stub's payment marked) leaves the secure checkout for the
// order-completed screen through the home graph, and that screen shows the paid order; after it the orders navigator
// goes back to My eSIMs where the checkout started there, else to the store.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class OrderCompletedFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun aPaidCheckoutFromMyEsimsShowsTheOrderAndItsButtonReturnsThere() {
        val screens = CheckoutScreens(api)
        screens.signUp()
        lateinit var host: NavHostFragment
        val activity = screens.host(
            injectors = listOf(OrderCompletedFragmentComponent::class.java),
            // Hilt hands the view model the destination's arguments as its saved state.
            viewModels = mapOf(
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
            ),
        ) { screen ->
            screen as OrderCompletedFragment
            OrderCompletedFragmentMembersInjector.injectEventManager(screen, NoEvents)
            OrderCompletedFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            OrderCompletedFragmentMembersInjector.injectOrdersNavigator(screen, PaymentNavigator())
        }
        // The store and the My eSIMs tab stand as plain fragments; the checkout opens from the eSIMs tab on package 100.
        host = homeGraph(activity, R.id.storeFragment, null, R.id.storeFragment, R.id.mySimFragment)
        host.navController.navigate(R.id.eSimStackFragment)
        host.navController.navigate(R.id.packagePreviewFragment, bundleOf("package_id" to 100))

        val checkout = frames { host.childFragmentManager.fragments.filterIsInstance<SecureCheckoutFragment>().firstOrNull()?.takeIf { it.view != null } }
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

        CvStickyButtonBinding.bind(shown.stickyButton.getChildAt(0)).button.performClick()
        assertEquals(R.id.mySimFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun withoutMyEsimsOnTheBackStackTheOrderReturnsToTheStore() {
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val host = homeGraph(activity, R.id.storeFragment, null, R.id.storeFragment, R.id.orderCompletedFragment)
        host.navController.navigate(R.id.orderCompletedFragment)
        val screen = frames { host.childFragmentManager.fragments.lastOrNull()?.takeIf { host.navController.currentDestination?.id == R.id.orderCompletedFragment } }

        assertTrue(PaymentNavigator().navigateAfterOrder(screen))
        assertEquals(R.id.storeFragment, host.navController.currentDestination?.id)
    }
}
