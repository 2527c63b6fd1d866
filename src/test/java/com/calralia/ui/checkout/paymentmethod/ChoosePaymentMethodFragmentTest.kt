package com.calralia.ui.checkout.paymentmethod

import analytics.Mobilytics
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.fetch.flow.FetchState
import app.order.GetJoinedOrganisationsUseCase
import app.payment2.GooglePayEnvironmentProvider
import androidx.lifecycle.ViewModelProvider
import arrow.core.Either
import com.calralia.app.databinding.FragmentChoosePaymentMethodBinding
import com.calralia.app.databinding.FragmentSavedCardsListBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentDirections
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragment
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentInjector
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentMembersInjector
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsViewModel
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.CheckoutScreens
import robolectric.dollarGateways
import robolectric.frames
import robolectric.homeGraph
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
        val screens = CheckoutScreens(api)
        screens.signUp()
        val app = RuntimeEnvironment.getApplication()
        val loggedIn = object : usecase.IsUserLoggedInUseCase { override suspend fun invoke() = true }
        val preferences = ImplPreferenceStorage(app.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE), loggedIn)
        return screens.host(
            injectors = listOf(ChoosePaymentMethodFragmentInjector::class.java, SavedCardsListFragmentInjector::class.java),
            viewModels = mapOf(
                ViewState::class.java to {
                    ViewState(dollarGateways(api), api, object : GooglePayEnvironmentProvider {
                        override fun getEnvironment() = GooglePayEnvironment.Test
                    }, object : GetJoinedOrganisationsUseCase {
                        override suspend fun execute() = Either.Right(emptyList<com.calralia.sdk.model.Organisation>())
                    }, flags)
                },
                SavedCardsViewModel::class.java to { SavedCardsViewModel(api) },
            ),
        ) { screen ->
            when (screen) {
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
        val nav = homeGraph(activity, R.id.packagePreviewFragment, bundleOf("package_id" to 100))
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
