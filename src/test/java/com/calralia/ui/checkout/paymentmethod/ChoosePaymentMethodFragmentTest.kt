package com.calralia.ui.checkout.paymentmethod

import analytics.Mobilytics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.calralia.sdk.model.Register
import org.robolectric.Robolectric
import com.calvania.calralia.R
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.dollarGateways
import robolectric.frames
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.checkoutHome
import robolectric.signIn
import com.calralia.CalraliaApp
import org.junit.Rule
import robolectric.FragmentHostApp
import robolectric.NoEvents
import stubs.client

// The payment-method picker of the secure checkout, in HomeActivity over the app graph: its card row opens the account's
// saved cards (stub backend), and the card chosen there is the checkout's method. A renewal offers the card alone, and Google
// Pay only where renewals may use it (the flag as the test gives it, its graph by hand).
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ChoosePaymentMethodFragmentTest {

    @get:Rule
    val app = StubApp()

    private val api by lazy { app.stub.client() }

    private fun host(flags: FeatureFlagChecker): FragmentHost {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        FragmentHost.injectors = listOf(ChoosePaymentMethodFragmentInjector::class.java)
        FragmentHost.viewModels = mapOf(
            ViewState::class.java to {
                ViewState(dollarGateways(api), api, object : GooglePayEnvironmentProvider {
                    override fun getEnvironment() = GooglePayEnvironment.Test
                }, object : GetJoinedOrganisationsUseCase {
                    override suspend fun execute() = Either.Right(emptyList<com.calralia.sdk.model.Organisation>())
                }, flags)
            },
        )
        FragmentHost.inject = { screen ->
            screen as ChoosePaymentMethodFragment
            ChoosePaymentMethodFragmentFieldInjector.injectPrimaryDependency(screen, NoEvents)
            ChoosePaymentMethodFragmentFieldInjector.injectHandlerDependency(screen, flags)
            ChoosePaymentMethodFragmentFieldInjector.injectSecondaryDependency(screen, Mobilytics(emptyList()))
        }
        // The payment vendor set up as the app's start does.
        return Robolectric.buildActivity(FragmentHost::class.java).setup().get().also { PaymentConfiguration.init(it, "pk_test_checkout") }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.row(position: Int): View = frames { findViewHolderForAdapterPosition(position)?.itemView }

    @Test
    fun aSavedCardChosenFromThePickerIsTheCheckoutsMethod() {
        app.signIn()
        val card = runBlocking {
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            appSdk.saveCreditCard(SaveCreditCardRequest(setup, "Work"))
            (appSdk.getUserCards() as FetchState.Content).value.single()
        }
        val home = checkoutHome()
        val checkout = home.shown(SecureCheckoutFragment::class.java)
        val model = frames { ViewModelProvider(checkout)[CheckoutViewModel::class.java].takeIf { it.gateways.value.isNotEmpty() } }
        FragmentSecureCheckoutBinding.bind(checkout.requireView()).choosePayment.getClSelectPayment()!!.performClick()

        // The picker: its first row is the card, whose tap lists the account's saved cards.
        val picker = FragmentChoosePaymentMethodBinding.bind(home.shown(ChoosePaymentMethodFragment::class.java).requireView())
        picker.recyclerView.row(0).performClick()
        val list = home.shown(SavedCardsListFragment::class.java)
        FragmentSavedCardsListBinding.bind(list.requireView()).recyclerView.row(0).performClick()

        val back = home.shown(SecureCheckoutFragment::class.java)
        assertEquals(R.id.packagePreviewFragment, home.nav.currentDestination!!.id)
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
    @Config(application = FragmentHostApp::class)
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
