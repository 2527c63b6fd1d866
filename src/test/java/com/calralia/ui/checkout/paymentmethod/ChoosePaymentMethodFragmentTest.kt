package com.calralia.ui.checkout.paymentmethod

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import app.resources3.NavNavDirections
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import app.remoteconfig.KeyValueStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fetch.flow.FetchState
import androidx.lifecycle.ViewModelProvider
import com.calralia.app.databinding.FragmentChoosePaymentMethodBinding
import com.calralia.app.databinding.FragmentSavedCardsListBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragment
import com.calvania.calralia.R
import featureflags.FeatureFlag
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.frames
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.Home
import robolectric.checkoutHome
import robolectric.signIn
import com.calralia.CalraliaApp
import org.junit.Rule

// The payment-method picker of the secure checkout, in HomeActivity over the app graph: its card row opens the account's
// saved cards (stub backend), and the card chosen there is the checkout's method. A renewal offers the card alone, and Google
// Pay only where renewals may use it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ChoosePaymentMethodFragmentTest {

    @get:Rule
    val app = StubApp()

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

    /**
     * Opens the picker for a renewal in Home over the app graph (by home graph's global action: no built screen opens it
     * for a renewal), Google Pay for renewals saved as the dev options' flag chooser saves it, and gives the titles of its
     * rows and whether its wallet row shows.
     */
    private fun renewalRows(googlePayForRenewals: Boolean): Pair<List<String>, Boolean> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val noRemote = Proxy.newProxyInstance(KeyValueStore::class.java.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null } as KeyValueStore
        runBlocking {
            AppConfigStore(context.getSharedPreferences("featureFlags", Context.MODE_PRIVATE), AppFlavorProvider(), noRemote)
                .featureFlagStore.save(FeatureFlag.RenewalsWithGooglePay, googlePayForRenewals)
        }
        val home = Home()
        home.nav.navigate(NavNavDirections.actionToChoosePaymentMethod(false, true, null, false, 7))
        val binding = FragmentChoosePaymentMethodBinding.bind(home.shown(ChoosePaymentMethodFragment::class.java).requireView())
        val count = frames { binding.recyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        val rows = (0 until count).map { texts(binding.recyclerView.row(it)).joinToString(" ") }
        return rows to (binding.paymentMethod.root.visibility == View.VISIBLE)
    }

    @Test
    fun aRenewalOffersTheCardAloneAndGooglePayOnlyWhereRenewalsMayUseIt() {
        app.signIn()
        val (rows, wallet) = renewalRows(false)
        assertEquals(1, rows.size)
        assertEquals(true, rows.single().contains("Card"))
        assertEquals(false, wallet)

        val (withFlag, walletWithFlag) = renewalRows(true)
        assertEquals(rows, withFlag)
        assertEquals(true, walletWithFlag)
    }
}
