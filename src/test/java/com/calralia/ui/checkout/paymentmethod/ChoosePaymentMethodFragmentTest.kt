package com.calralia.ui.checkout.paymentmethod

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.fetch.flow.FetchState
import app.order.GetJoinedOrganisationsUseCase
import app.payment2.GooglePayEnvironmentProvider
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.stripe.android.PaymentConfiguration
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase
import app.payment2.PaymentGatewayRepository
import app.util.PaymentMethodCreator
import app.util.VersionChecker
import arrow.core.Either
import com.calralia.app.databinding.FragmentChoosePaymentMethodBinding
import com.calralia.app.databinding.FragmentSavedCardsListBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentDirections
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentInjector
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentMembersInjector
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragment
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentInjector
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentMembersInjector
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsViewModel
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.checkoutViewModel
import robolectric.FragmentHostApp
import robolectric.NoEvents
import stubs.StubBackend
import stubs.client

// The payment-method picker of the secure checkout, on the home graph: its card row opens the account's saved cards
// (stub backend), and the card chosen there is the checkout's method; a renewal offers the card alone, and Google Pay
// only where renewals may use it. The Hilt graph is not joined yet, so the host's components inject the screens.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class ChoosePaymentMethodFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private fun host(flags: FeatureFlagChecker): FragmentHost {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val app = RuntimeEnvironment.getApplication()
        val loggedIn = object : usecase.IsUserLoggedInUseCase { override suspend fun invoke() = true }
        val preferences = ImplPreferenceStorage(app.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE), loggedIn)
        FragmentHost.injectors = listOf(SecureCheckoutFragmentInjector::class.java, ChoosePaymentMethodFragmentInjector::class.java, SavedCardsListFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            when (screen) {
                is SecureCheckoutFragment -> {
                    SecureCheckoutFragmentMembersInjector.injectAnalyticsManager(screen, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager)
                    SecureCheckoutFragmentMembersInjector.injectEventTracker(screen, NoEvents)
                    SecureCheckoutFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                }
                is ChoosePaymentMethodFragment -> {
                    ChoosePaymentMethodFragmentFieldInjector.injectPrimaryDependency(screen, NoEvents)
                    ChoosePaymentMethodFragmentFieldInjector.injectHandlerDependency(screen, flags)
                    ChoosePaymentMethodFragmentFieldInjector.injectSecondaryDependency(screen, Mobilytics(emptyList()))
                }
                is SavedCardsListFragment -> {
                    SavedCardsListFragmentMembersInjector.injectSessionStore(screen, preferences)
                    SavedCardsListFragmentMembersInjector.injectEventManager(screen, NoEvents)
                }
            }
        }
        val gateways = PaymentGatewayRepository(
            api,
            object : GetSelectedCurrencyUseCase { override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first() },
            object : GetListOfCurrencies { override suspend fun invoke() = listOf(Currency.Named("USD", "USD", true, "USD", "$")) },
            object : VersionChecker {
                override fun getSdkInt() = 35
                override fun isAtLeast(i: Int) = VersionChecker.VersionCheckHelper.isAtLeast(this, i)
            },
        )
        FragmentHost.viewModels = mapOf(
            CheckoutViewModel::class.java to {
                checkoutViewModel(api, gateways = gateways)
            },
            checkout2.CheckoutViewModel::class.java to {
                checkout2.CheckoutViewModel(api, object : PaymentMethodCreator {
                    override suspend fun createPaymentMethod(paymentMethodCreateParams: com.stripe.android.model.PaymentMethodCreateParams) = null
                })
            },
            ViewState::class.java to {
                ViewState(gateways, api, object : GooglePayEnvironmentProvider {
                    override fun getEnvironment() = GooglePayEnvironment.Test
                }, object : GetJoinedOrganisationsUseCase {
                    override suspend fun execute() = Either.Right(emptyList<com.calralia.sdk.model.Organisation>())
                }, flags)
            },
            SavedCardsViewModel::class.java to { SavedCardsViewModel(api) },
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
                sdk.eligibility.createEligibilityChecker(api),
            ) as T
        })[ApplyCodeViewModel::class.java]
        return activity
    }

    // Runs the main looper's clock on (its frames lay views out) until [read] gives a value, up to 20 s.
    private fun <T> frames(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.row(position: Int): View = frames { findViewHolderForAdapterPosition(position)?.itemView }

    @Test
    fun aSavedCardChosenFromThePickerIsTheCheckoutsMethod() {
        val activity = host { false }
        val card = runBlocking {
            val setup = (api.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            api.saveCreditCard(SaveCreditCardRequest(setup, "Work"))
            (api.getUserCards() as FetchState.Content).value.single()
        }
        val nav = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow()
        val graph = nav.navController.navInflater.inflate(R.xml.home_graph)
        graph.setStartDestination(R.id.packagePreviewFragment)
        nav.navController.setGraph(graph, bundleOf("package_id" to 100))
        fun <T : Fragment> shown(type: Class<T>) = frames { nav.childFragmentManager.fragments.lastOrNull()?.takeIf { type.isInstance(it) && it.view != null }?.let(type::cast) }

        val checkout = shown(SecureCheckoutFragment::class.java)
        val model = frames { nav.childFragmentManager.fragments.filterIsInstance<SecureCheckoutFragment>().single().let { ViewModelProvider(it)[CheckoutViewModel::class.java] }.takeIf { it.gateways.value.isNotEmpty() } }
        FragmentSecureCheckoutBinding.bind(checkout.requireView()).choosePayment.getClSelectPayment()!!.performClick()

        // The picker: its first row is the card, whose tap lists the account's saved cards.
        val picker = FragmentChoosePaymentMethodBinding.bind(shown(ChoosePaymentMethodFragment::class.java).requireView())
        picker.recyclerView.row(0).performClick()
        val list = shown(SavedCardsListFragment::class.java)
        FragmentSavedCardsListBinding.bind(list.requireView()).recyclerView.row(0).performClick()

        val back = shown(SecureCheckoutFragment::class.java)
        assertEquals(R.id.packagePreviewFragment, nav.navController.currentDestination!!.id)
        val chosen = frames { model.confirmedPaymentModel.value }
        assertEquals(card.cardId, chosen.paymentMethodStripeId)
        val shownTexts = frames { texts(FragmentSecureCheckoutBinding.bind(back.requireView()).choosePayment).takeIf { "Work" in it } }
        assertEquals(true, "Work" in shownTexts)
    }

    /** Opens the picker for a renewal straight from its arguments and gives the gateway titles of its rows and wallet row. */
    private fun renewalRows(flags: FeatureFlagChecker): Pair<List<String>, Boolean> {
        val activity = host(flags)
        val screen = ChoosePaymentMethodFragment().apply {
            arguments = SecureCheckoutFragmentDirections.actionToChoosePaymentMethod(false, true, null, false, 7).arguments
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        Navigation.setViewNavController(screen.requireView(), NavHostController(activity))
        val binding = FragmentChoosePaymentMethodBinding.bind(screen.requireView())
        val count = frames { binding.recyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        val rows = (0 until count).map { texts(binding.recyclerView.row(it)).joinToString(" ") }
        return rows to (binding.paymentMethod.root.visibility == View.VISIBLE)
    }

    @Test
    fun aRenewalOffersTheCardAloneAndGooglePayOnlyWhereRenewalsMayUseIt() {
        val (rows, wallet) = renewalRows { false }
        assertEquals(1, rows.size)
        assertEquals(true, rows.single().contains("Card"))
        assertEquals(false, wallet)

        val (withFlag, walletWithFlag) = renewalRows { it == FeatureFlag.RenewalsWithGooglePay }
        assertEquals(rows, withFlag)
        assertEquals(true, walletWithFlag)
    }
}
