package robolectric

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import app.sdk.delegate.CalraliaApiImpl
import app.util.PaymentMethodCreator
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.sdk.model.Register
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentInjector
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentMembersInjector
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import com.calvania.calralia.R
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.PaymentMethodCreateParams
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.createEligibilityChecker
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase

/**
 * What the checkout screens' tests share over the stub backend's client: the account, the host activity whose graph
 * injects the secure checkout and makes its view models (the Hilt graph is not joined yet), and the activity's
 * apply-code model that the checkout asks for.
 */
class CheckoutScreens(private val api: CalraliaApiImpl) {

    /** Registers the account that the checkout is made for. */
    fun signUp() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
    }

    /** The secure checkout's view models: the checkout's and the payment's. */
    fun viewModels(): Map<Class<*>, () -> ViewModel> = mapOf(
        CheckoutViewModel::class.java to { checkoutViewModel(api) },
        checkout2.CheckoutViewModel::class.java to {
            checkout2.CheckoutViewModel(api, object : PaymentMethodCreator {
                override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = null
            })
        },
    )

    /**
     * The host activity: its graph injects the secure checkout and hands the other screens (their injectors in
     * [injectors]) to [inject], and makes [viewModels] beside the checkout's. The payment vendor is set up as the app's
     * start does, and the apply-code model is made on the activity before the checkout asks for it.
     */
    fun host(
        injectors: List<Class<*>> = emptyList(),
        viewModels: Map<Class<*>, () -> ViewModel> = emptyMap(),
        inject: (Any) -> Unit = {},
    ): FragmentHost {
        FragmentHost.injectors = listOf(SecureCheckoutFragmentInjector::class.java) + injectors
        FragmentHost.inject = { screen ->
            if (screen is SecureCheckoutFragment) {
                val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null }
                SecureCheckoutFragmentMembersInjector.injectAnalyticsManager(screen, analytics as AnalyticsManager)
                SecureCheckoutFragmentMembersInjector.injectEventTracker(screen, NoEvents)
                SecureCheckoutFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            } else {
                inject(screen)
            }
        }
        FragmentHost.viewModels = viewModels() + viewModels
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        PaymentConfiguration.init(activity, "pk_test_checkout")
        applyCode(activity)
        return activity
    }

    /** The apply-code screen's model, the activity's. */
    fun applyCode(activity: FragmentActivity): ApplyCodeViewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ApplyCodeViewModel(
            createPriceSource(api), CalraliaOrderSource(api), PromotionUpdater(api), NoEvents, api,
            object : GeneralSettingsUseCase { override suspend fun invoke(forceRefresh: Boolean) = error("no referral code here") },
            object : LoyaltyOnboardUseCase { override suspend fun invoke() = error("no referral code here") },
            createEligibilityChecker(api),
        ) as T
    })[ApplyCodeViewModel::class.java]
}

/**
 * The home graph in a navigation host on [activity], started at [start] with [arguments]; the [plain] destinations
 * stand as plain fragments (their own parts test them).
 */
fun homeGraph(activity: FragmentActivity, start: Int, arguments: Bundle?, vararg plain: Int): NavHostFragment {
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    val graph = host.navController.navInflater.inflate(R.xml.home_graph)
    graph.setStartDestination(start)
    fun NavGraph.node(id: Int): NavDestination? = findNode(id) ?: firstNotNullOfOrNull { (it as? NavGraph)?.node(id) }
    plain.forEach { (graph.node(it) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name) }
    host.navController.setGraph(graph, arguments)
    return host
}

/** Runs the main looper's clock on (its frames lay views out) until [read] gives a value, up to 20 s. */
fun <T> frames(read: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("nothing came")
}
