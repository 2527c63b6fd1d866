package com.calralia.ui.checkout.paymentmethod

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import app.remoteconfig.KeyValueStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.addNewCardLabel
import app.localization.paymentMethodsCreditCardSubtitle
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
import robolectric.checkoutHome
import robolectric.signIn
import com.calralia.CalraliaApp
import org.junit.Rule
import androidx.navigation.fragment.NavHostFragment
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.creditcard.presentation.AddNewCardFragment
import com.calralia.creditcard.presentation.AddNewCardFragmentArgs
import com.calralia.creditcard.presentation.CreditCardViewModel
import robolectric.closeEsimDetail
import robolectric.homeOnEsimTab
import robolectric.openEsimDetail
import robolectric.tapNode
import androidx.compose.ui.semantics.SemanticsProperties

// The payment-method picker of the secure checkout, in HomeActivity over the app graph: its card row opens the account's
// saved cards (stub backend), and the card chosen there is the checkout's method. A renewal (the eSIM detail's manage payment)
// offers the card alone, and Google Pay only where renewals may use it; the card chosen there is the one the eSIM renews with.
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
        val list = FragmentSavedCardsListBinding.bind(home.shown(SavedCardsListFragment::class.java).requireView())
        // Its add-card control shows its labels (nothing set them: it showed no text).
        assertEquals(listOf(LocaleHolder.paymentMethodsCreditCardSubtitle, LocaleHolder.addNewCardLabel), texts(list.addCardView))
        list.recyclerView.row(0).performClick()

        val back = home.shown(SecureCheckoutFragment::class.java)
        assertEquals(R.id.packagePreviewFragment, home.nav.currentDestination!!.id)
        val chosen = frames { model.confirmedPaymentModel.value }
        assertEquals(card.cardId, chosen.paymentMethodStripeId)
        val shownTexts = frames { texts(FragmentSecureCheckoutBinding.bind(back.requireView()).choosePayment).takeIf { "Work" in it } }
        assertEquals(true, "Work" in shownTexts)
    }

    // The eSIM (package 101) whose active renewal pays with the last of the account's saved cards ("Main", then "Trips").
    private fun renewingEsim(): Pair<Int, List<Int>> = runBlocking {
        val id = app.stub.issueSim("ana@example.com", 101)
        val cards = listOf("Main", "Trips").map { alias ->
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            (appSdk.saveCreditCard(SaveCreditCardRequest(setup, alias)) as FetchState.Content).value.id
        }
        appSdk.updateAutoRenewal(AutoRenewalRequest(CardReference(cards.last()), true, PackageRequest(id), null))
        id to cards
    }

    private var host: NavHostFragment? = null

    /**
     * Opens the picker as the program does for a renewal: HomeActivity's eSIM tab, eSIM [id]'s detail, its active renewal's
     * "Manage payment"; Google Pay for renewals saved first as the dev options' flag chooser saves it. The picker's views.
     */
    private fun renewalPicker(id: Int, googlePayForRenewals: Boolean): FragmentChoosePaymentMethodBinding {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val noRemote = Proxy.newProxyInstance(KeyValueStore::class.java.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null } as KeyValueStore
        runBlocking {
            AppConfigStore(context.getSharedPreferences("featureFlags", Context.MODE_PRIVATE), AppFlavorProvider(), noRemote)
                .featureFlagStore.save(FeatureFlag.RenewalsWithGooglePay, googlePayForRenewals)
        }
        val home = homeOnEsimTab().also { host = it }
        tapNode(openEsimDetail(home, "8900%014d".format(id)), "MANAGE PAYMENT")
        closeEsimDetail()
        val picker = frames { home.childFragmentManager.fragments.lastOrNull()?.takeIf { it is ChoosePaymentMethodFragment && it.view != null } }
        return FragmentChoosePaymentMethodBinding.bind(picker.requireView())
    }

    /** The titles of the picker's rows and whether its wallet row shows. */
    private fun rows(binding: FragmentChoosePaymentMethodBinding): Pair<List<String>, Boolean> {
        val count = frames { binding.recyclerView.adapter?.itemCount?.takeIf { it > 0 } }
        val rows = (0 until count).map { texts(binding.recyclerView.row(it)).joinToString(" ") }
        return rows to (binding.paymentMethod.root.visibility == View.VISIBLE)
    }

    @Test
    fun aRenewalOffersTheCardAloneAndGooglePayOnlyWhereRenewalsMayUseIt() {
        app.signIn()
        val (id, _) = renewingEsim()
        val (rows, wallet) = rows(renewalPicker(id, false))
        assertEquals(1, rows.size)
        assertEquals(true, rows.single().contains("Card"))
        assertEquals(false, wallet)

        val (withFlag, walletWithFlag) = rows(renewalPicker(id, true))
        assertEquals(rows, withFlag)
        assertEquals(true, walletWithFlag)
    }

    @Test
    fun aCardChosenInTheRenewalsPickerIsTheOneTheEsimRenewsWith() {
        app.signIn()
        val (id, cards) = renewingEsim()
        renewalPicker(id, false).recyclerView.row(0).performClick()
        val list = frames { host!!.childFragmentManager.fragments.lastOrNull()?.takeIf { it is SavedCardsListFragment && it.view != null } }
        val main = FragmentSavedCardsListBinding.bind(list.requireView()).recyclerView.row(0)
        assertEquals(true, texts(main).any { "Main" in it })
        main.performClick()

        // Back on the eSIM's detail, which renews with the card now.
        assertEquals(R.id.briveDexFragment, frames { host!!.navController.currentDestination?.id?.takeIf { it != R.id.savedCardsListFragment } })
        assertEquals(cards.first(), frames { app.stub.renewalCardOf(id)?.takeIf { it != cards.last() } })
    }

    // The switch of an eSIM that renews with nothing: the backend finds no card, so the picker opens; the card chosen there renews it.
    @Test
    fun theRenewalSwitchOpensThePickerAndTheCardChosenThereRenewsTheEsim() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val card = runBlocking {
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            (appSdk.saveCreditCard(SaveCreditCardRequest(setup, "Main")) as FetchState.Content).value.id
        }
        val home = homeOnEsimTab().also { host = it }
        tapNode(openEsimDetail(home, "8900%014d".format(id)), "the renewal switch") { SemanticsProperties.ToggleableState in it.config }
        closeEsimDetail()
        val picker = frames { home.childFragmentManager.fragments.lastOrNull()?.takeIf { it is ChoosePaymentMethodFragment && it.view != null } }
        FragmentChoosePaymentMethodBinding.bind(picker.requireView()).recyclerView.row(0).performClick()
        val list = frames { home.childFragmentManager.fragments.lastOrNull()?.takeIf { it is SavedCardsListFragment && it.view != null } }
        FragmentSavedCardsListBinding.bind(list.requireView()).recyclerView.row(0).performClick()
        assertEquals(card, frames { app.stub.renewalCardOf(id) })
    }

    // With no saved card the picker opens the new-card screen; the card saved there (confirmed at the vendor, whose server is
    // not rebuilt: the stub confirms it as the vendor would) comes back through the picker as the one the eSIM renews with.
    @Test
    fun aCardAddedFromTheRenewalsPickerWithNoSavedCardIsTheOneTheEsimRenewsWith() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        runBlocking { appSdk.updateAutoRenewal(AutoRenewalRequest(null, true, PackageRequest(id), "pm_wallet")) }
        renewalPicker(id, false).recyclerView.row(0).performClick()
        val add = frames { host!!.childFragmentManager.fragments.lastOrNull()?.takeIf { it is AddNewCardFragment && it.view != null } }
        val setup = runBlocking { (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!! }
        app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
        val renewal = AddNewCardFragmentArgs.fromBundle(add.requireArguments()).isFromRenewalDialog
        ViewModelProvider(add)[CreditCardViewModel::class.java].saveCreditCard(setup, "Trips", renewal)

        assertEquals(R.id.briveDexFragment, frames { host!!.navController.currentDestination?.id?.takeIf { it == R.id.briveDexFragment } })
        val saved = runBlocking { (appSdk.getUserCards() as FetchState.Content).value.single().id }
        assertEquals(saved, frames { app.stub.renewalCardOf(id) })
    }
}
