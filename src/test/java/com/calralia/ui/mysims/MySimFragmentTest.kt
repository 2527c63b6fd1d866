/*
 * Drives the real app under the StubApp rule. `register` signs in through the app and keeps the
 * app's SDK, so tests can seed data or act on it directly. Tests issue eSIMs on the stub and open
 * the eSIM tab through `openEsimTab`, which also sets `host`. They then pump with idleWhile or
 * awaitValue until views, navigation destinations or Compose nodes appear. The checks read view
 * bindings, nav-controller destinations and arguments, activities the shadow reports as started,
 * and requests the stub recorded. Detail-screen tests open a single eSIM's detail through
 * openDetail and tap Compose nodes by their text, and closeEsimDetail runs after every test.
 */
package com.calralia.ui.mysims

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.currentTabTitle
import app.localization.expiresOn
import app.localization.getArchivedEsimsTab
import app.localization.rechargeabilityNoLabel
import app.sdk.delegate.SdkApi
import com.calralia.CalraliaApp
import com.calralia.additionalinfo.databinding.FragmentAdditionalInformationBinding
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment
import com.calralia.app.databinding.FragmentMySimBinding
import com.calralia.app.databinding.ItemMysimsEmptyContentBinding
import com.calralia.auth.presentation.AuthActivity
import app.localization.getLoginSignUpButton
import com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.mysim.databinding.CvCalraliaDataUsageBinding
import com.calralia.mysim.presentation.components.CalraLiaDataUsageView
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentArgs
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentArgs
import androidx.lifecycle.ViewModelProvider
import app.util.CheckoutPaymentFlow
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.GatewayType
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import paypalclient.PayPalClient
import com.calralia.ui.mysims.topuplist.TopUpListFragment
import com.calvania.calralia.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitComposeNodes
import robolectric.awaitValue
import robolectric.closeEsimDetail
import robolectric.esimRows
import robolectric.esimTab
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.openEsimDetail
import robolectric.signIn
import robolectric.tapNode

// The home screen's My eSIMs tab as the program reaches it: CalraliaApp's graph injects HomeActivity and its tabs, the
// bottom navigation's eSIM item opens MySimFragment, which lists the signed-in account's eSIMs from the stub backend;
// with none it shows its empty page, and an archived eSIM leaves the current tab for the archived one. An eSIM's detail
// shows its usage card.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class MySimFragmentTest {

    /**
     * The rule supplies the app and its stub backend; `stub` reads the backend from the rule each
     * time it is used.
     */
    @get:Rule
    val app = StubApp()
    private val stub get() = app.stub
    /**
     * Only `register` sets this, so any test that calls the API directly has to call register
     * first, or the lateinit read throws.
     */
    private lateinit var api: SdkApi

    /**
     * Only openEsimTab sets this; tests that read the host's activity, fragments or navigation
     * must open the tab first.
     */
    private lateinit var host: NavHostFragment

    /**
     * Runs after every test; one test also calls it partway through.
     */
    @After
    fun stop() = closeEsimDetail()

    /**
     * Opens the home screen on the eSIM tab, checks that the current destination is the My eSIMs
     * fragment, and returns the tab's binding.
     */
    private fun openEsimTab(): FragmentMySimBinding {
        host = homeOnEsimTab()
        assertEquals(R.id.mySimFragment, host.navController.currentDestination?.id)
        return esimTab(host)
    }

    // The eSIM rows' ICCIDs as drawn (each row shows its ICCID under the label).
    private fun rows(list: RecyclerView) = esimRows(list).map { it.tvApiPackageTypeValue.text.toString() }

    /**
     * Signs in through the app first, then keeps the app's SDK, so direct API calls act for the
     * signed-in account.
     */
    private fun register() {
        app.signIn()
        api = appSdk
    }

    @Test
    fun theEsimTabListsTheAccountsEsims() {
        register()
        // issueSim returns the new eSIM's id. The second eSIM is issued after the first, and the
        // list is expected in that order.
        val first = stub.issueSim("ana@example.com", 101)
        val second = stub.issueSim("ana@example.com", 100)

        val binding = openEsimTab()
        // Waits until both rows are bound before reading their texts.
        idleWhile { rows(binding.recyclerView).size < 2 }
        // Each id is formatted with "8900%014d": "8900" followed by the id zero-padded to 14
        // digits, so id 7 is drawn as "890000000000000007".
        assertEquals(listOf(first, second).map { "8900%014d".format(it) }, rows(binding.recyclerView))
        // With rows present, the empty page stays hidden.
        assertEquals(View.GONE, binding.emptyView.root.visibility)
    }

    @Test
    fun anAccountWithoutEsimsGetsTheEmptyPage() {
        register()

        val binding = openEsimTab()
        // The empty page's pager gets its adapter only once the tab shows the empty state, so the
        // wait ends there.
        idleWhile { binding.emptyView.viewPager.adapter == null }
        assertEquals(View.VISIBLE, binding.emptyView.root.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
        // With nobody signed in having eSIMs, the empty page has a single page.
        assertEquals(1, binding.emptyView.viewPager.adapter!!.itemCount)
    }

    // A signed-out user's empty page offers the log-in, whose button opens the sign-in screen.
    @Test
    fun aSignedOutUsersEmptyPageOpensTheSignIn() {
        // Opened without register, so nobody is signed in.
        val binding = openEsimTab()
        idleWhile { binding.emptyView.viewPager.adapter == null }
        // The pager's first child is cast to the RecyclerView that holds its pages.
        val pages = binding.emptyView.viewPager.getChildAt(0) as RecyclerView
        // Measures and lays out the pages at a fixed 1080×2000 on each try so that the first
        // page's view gets created, and retries until child 0 exists before binding it.
        val page = awaitValue {
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            pages.layout(0, 0, 1080, 2000)
            pages.getChildAt(0)?.let { ItemMysimsEmptyContentBinding.bind(it) }
        }
        assertEquals(LocaleHolder.getLoginSignUpButton(), page.primaryButton.text.toString())
        page.primaryButton.performClick()
        // Clicking starts an activity rather than navigating; the next intent the shadow activity
        // recorded has to name the sign-in activity.
        assertEquals(AuthActivity::class.java.name, shadowOf(host.requireActivity()).nextStartedActivity?.component?.className)
    }

    // The label of the header's tab marked as shown (on the tab background; the other on a plain colour).
    private fun markedTab(binding: FragmentMySimBinding) =
        binding.header.let { listOf(it.firstTabButton, it.secondTabButton) }.single { it.background !is ColorDrawable }.text.toString()

    @Test
    fun anArchivedEsimMovesToTheArchivedTab() {
        register()
        val kept = stub.issueSim("ana@example.com", 101)
        val archived = stub.issueSim("ana@example.com", 100)
        // The second eSIM is archived through the API before the tab opens, so the current list
        // holds only the first.
        runBlocking { api.archiveSim(PackageRequest(archived)) }

        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).isEmpty() }
        assertEquals(listOf("8900%014d".format(kept)), rows(binding.recyclerView))
        // The current tab is the one drawn as shown.
        assertEquals(LocaleHolder.currentTabTitle(), markedTab(binding))

        // Tapping the first header tab switches to the archived list, and the archived eSIM is
        // waited for there.
        binding.header.firstTabButton.performClick()
        idleWhile { rows(binding.recyclerView) != listOf("8900%014d".format(archived)) }
        assertTrue(binding.header.firstTabButton.isShown)
        assertEquals(LocaleHolder.getArchivedEsimsTab(), markedTab(binding))
    }

    // An eSIM id on the activity's intent (a notification's) that neither list holds looks the archived eSIMs up once more,
    // not again on each answer.
    @Test
    fun anEsimIdInNeitherListLooksTheArchivedEsimsUpOnce() {
        register()
        stub.issueSim("ana@example.com", 101)
        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).isEmpty() }
        // Puts an eSIM id that this test never issued onto the activity's intent after the current
        // list has loaded.
        host.requireActivity().intent.putExtra("extra_sim_id", 999_999)
        // Counts the requests the stub has recorded whose text contains the archived-list query.
        fun lookups() = stub.requests.count { "type=archived" in it }

        binding.header.firstTabButton.performClick()
        // Opening the archived tab makes the first lookup; because the id from the intent is in
        // neither list, a second lookup follows.
        idleWhile { lookups() < 2 }
        var steps = 0
        // Keeps pumping until a third lookup shows up or 200 passes have run. If a third lookup
        // appears, the loop ends early and the assertion below fails.
        idleWhile { lookups() < 3 && ++steps < 200 }
        assertEquals(2, lookups())
    }

    @Test
    fun anEsimsTopUpButtonOpensItsTopUpList() {
        register()
        stub.issueSim("ana@example.com", 101)

        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).isEmpty() }
        // btnAction3 on the first row is the top-up action this test taps.
        esimRows(binding.recyclerView).first().btnAction3.performClick()
        // Waits until the host has a TopUpListFragment child whose view has been created.
        idleWhile { host.childFragmentManager.fragments.none { it is TopUpListFragment && it.view != null } }
        assertEquals(R.id.topUpListFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.fragments.filterIsInstance<TopUpListFragment>().single()
        val subtitle = com.calralia.app.databinding.FragmentTopupListBinding.bind(list.requireView()).subtitleText
        // The subtitle is filled in later, so it is waited for; if the check fails, the message
        // shows the actual text.
        idleWhile { subtitle.text.isNullOrEmpty() }
        assertTrue(subtitle.text.toString(), subtitle.text.contains("Bleu Mobile"))
    }

    // Opens eSIM [id]'s detail from its row (the only one); answers the detail's Compose view.
    private fun openDetail(id: Int): ComposeView {
        // Opens the tab first, since that sets `host`; the row is found by the eSIM's formatted
        // id.
        openEsimTab()
        val compose = openEsimDetail(host, "8900%014d".format(id))
        // The detail shows up as the briveDexFragment destination.
        assertEquals(R.id.briveDexFragment, host.navController.currentDestination?.id)
        return compose
    }

    // The texts of [view]'s text views, at any depth.
    private fun texts(view: View) =
        generateSequence(listOf(view)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.widget.TextView>().map { it.text.toString() }.toList()

    @Test
    fun aTopUpsBuyButtonOpensItsCheckoutForTheEsim() {
        register()
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        // The eSIM's operator's top-ups in the catalogue's order: the first is package 100.
        tapNode(compose, "BUY NOW")
        // The top-up checkout opens as the package-preview destination.
        idleWhile { host.navController.currentDestination?.id != R.id.packagePreviewFragment }
        assertEquals(R.id.packagePreviewFragment, host.navController.currentDestination?.id)
        // Reads the destination's arguments from the current back-stack entry as
        // SecureCheckoutFragmentArgs.
        val args = SecureCheckoutFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        // isTopup is turned into 1 or 0 so that all three values can be compared in a single list.
        assertEquals(listOf(id, 100, 1), listOf(args.simId, args.packageId, if (args.isTopup) 1 else 0))
    }

    // The top-up's checkout, paid (PayPal, its buyer approving), adds the package to the eSIM; another account's eSIM comes
    // first, so that this one's id is not the checkout's other numbers.
    @Test
    fun aPaidTopUpAddsItsPackageToTheEsim() {
        register()
        stub.issueSim("bob@example.com", 100)
        val id = stub.issueSim("ana@example.com", 101)
        // Taps buy on the detail; closeEsimDetail then runs before the checkout is looked up.
        tapNode(openDetail(id), "BUY NOW")
        closeEsimDetail()
        // Waits until the host's last child fragment is a SecureCheckoutFragment whose view
        // exists.
        val checkout = awaitValue { host.childFragmentManager.fragments.lastOrNull()?.takeIf { it is SecureCheckoutFragment && it.view != null } }
        // ViewModelProvider on the fragment returns the same CheckoutViewModel the fragment uses.
        val model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        // Once the checkout has loaded, the stub marks it paid, using its id.
        stub.markPaid(awaitValue { model.checkout.value }.id!!)
        val paypal = InternalCheckoutPaymentMethodModel(GatewayType.PAYPAL, CalraliaPaymentMethod.paypal)
        // Sends PayPal through the shared payment-method flow as a regular choice, then waits
        // until the model has confirmed it.
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(paypal))
        idleWhile { model.confirmedPaymentModel.value != paypal }
        val binding = FragmentSecureCheckoutBinding.bind(checkout.requireView())
        // The terms box has to be ticked before the action button is pressed.
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        // Sets up the PayPal client to approve the next payment before the button starts one.
        PayPalClient.approveNext()
        binding.actionButton.performClick()
        // Polls the eSIM's packages through the API until there are two, the original and the
        // added top-up.
        val packages = awaitValue { runBlocking { (api.fetchItems(PackageRequest(id)) as FetchState.Content).value }.takeIf { it.size == 2 } }
        assertEquals(listOf(101, 100), packages.map { it.pack?.id })
    }

    @Test
    fun aTopUpsSaleOpensItsEndDate() {
        register()
        // Puts package 100 on sale at 3.6 until the given timestamp; the price is then tapped as
        // "$3.60".
        stub.promote(100, 3.6, "2027-01-31T12:00:00.000000Z")
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        tapNode(compose, "$3.60")
        // Waits for a CalraliaDialog child with a view and collects every text in it.
        val texts = texts(awaitValue { host.childFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()?.view })
        // The end date is expected to be written as day, month name and year; if the check fails,
        // the message shows all the texts.
        assertTrue(texts.toString(), texts.any { "31 January 2027" in it })
    }

    // The usage card of a running package's eSIM (its package started), as its detail shows it once bound; its expiry.
    private fun runningUsageCard(): Pair<CvCalraliaDataUsageBinding, String> {
        // Issues the eSIM, reads its single package's id, and activates that package, so that the
        // usage read next belongs to a package that has started.
        val id = stub.issueSim("ana@example.com", 101)
        val usage = runBlocking {
            val pack = (api.fetchSimItem(PackageRequest(id)) as FetchState.Content).value.packagesInfo.single().id
            api.activatePackage(PackageRequest(id), PackageIdRequest(pack.toString()))
            (api.getSimUsage(PackageRequest(id)) as FetchState.Content).value
        }
        // Walks every view under `v`, depth first, starting with `v` itself.
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? android.view.ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        val compose = openDetail(id)
        // Waits for the first CalraLiaDataUsageView inside the detail's Compose view.
        val card = awaitValue { views(compose).filterIsInstance<CalraLiaDataUsageView>().firstOrNull() }
        // Binds the card's first child, waits until its content layout is visible, and returns the
        // binding together with the backend's expiry timestamp.
        return CvCalraliaDataUsageBinding.bind(card.getChildAt(0)).also { b -> idleWhile { b.contentLayout.visibility != View.VISIBLE } } to usage.expiredAt!!
    }

    @Test
    fun aRunningPackagesUsageCardShowsItsDataWithoutTheNoDataMessage() {
        register()
        val (card, _) = runningUsageCard()
        // The card shows the package's data as "5 GB".
        assertEquals("5 GB", card.textTwentyThird.text.toString())
        // The no-data text is hidden while data is shown.
        assertEquals(View.GONE, card.textSeventh.visibility)
    }

    @Test
    fun theUsageCardsExpiryIsTheDayOfTheBackendsTimestamp() {
        register()
        val (card, expiry) = runningUsageCard()
        // The backend's "2027-01-24T14:08:18.927Z" as "24/01/2027".
        assertEquals("${LocaleHolder.expiresOn} " + expiry.take(10).split('-').reversed().joinToString("/"), card.textTwentySecond.text.toString())
    }

    @Test
    fun theCoverageListsTheOperatorsCountriesAndItsSearchNarrowsThem() {
        register()
        // Eurolink covers three countries.
        val id = stub.issueSim("ana@example.com", 300)

        val compose = openDetail(id)
        tapNode(compose, "COVERAGE")
        // Waits for the SupportedCountrySearchFragment child's view.
        val dialog = awaitValue { host.childFragmentManager.fragments.filterIsInstance<SupportedCountrySearchFragment>().firstOrNull()?.view }
        // Waits for the Compose nodes that carry Text semantics and takes the first text of each,
        // one per country.
        fun countries() = awaitComposeNodes(dialog) { SemanticsProperties.Text in it.config }.map { it.config[SemanticsProperties.Text].first().text }
        assertEquals(listOf("France", "Japan", "United States"), countries())

        // Its search narrows them down, or says none matched.
        val search = dialog.findViewById<TextView>(R.id.searchInput)!!
        // Setting the search text narrows the list; lower-case "jap" still keeps Japan.
        search.text = "jap"
        assertEquals(listOf("Japan"), countries())
        search.text = "xyz"
        // Moves the main looper's clock forward 100 ms so that delayed work runs before the empty
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.emptyText)!!.visibility)
        // With nothing matched, the empty text replaces the Compose list.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.composeView)!!.visibility)
    }

    @Test
    fun anActiveRenewalsManagePaymentOpensThePaymentMethods() {
        register()
        val id = stub.issueSim("ana@example.com", 101)
        // Saves a confirmed card, then turns on auto-renewal for the eSIM with that card, so the
        // detail shows the renewal as active.
        runBlocking {
            val setup = (api.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            val card = CardReference((api.saveCreditCard(SaveCreditCardRequest(setup, "Main")) as FetchState.Content).value.id)
            api.updateAutoRenewal(AutoRenewalRequest(card, true, PackageRequest(id), null))
        }

        val compose = openDetail(id)
        tapNode(compose, "MANAGE PAYMENT")
        // The payment-methods screen is a navigation destination, and its arguments carry the
        // eSIM's id.
        idleWhile { host.navController.currentDestination?.id != R.id.choosePaymentMethodFragment }
        assertEquals(R.id.choosePaymentMethodFragment, host.navController.currentDestination?.id)
        val args = ChoosePaymentMethodFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(id, args.simId)
    }

    @Test
    fun howRenewalsWorkOpensTheRenewalExplainer() {
        register()
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        tapNode(compose, "HOW RENEWALS WORK")
        // The explainer opens as an activity, read from the shadow's next started intent.
        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(HowRenewalWorkActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun showMoreListsTheOperatorsDetails() {
        register()
        // Sakura Data takes no top-ups.
        val id = stub.issueSim("ana@example.com", 200)

        val compose = openDetail(id)
        tapNode(compose, "SHOW MORE")
        // Waits for the AdditionalInformationFragment child's view.
        val sheet = awaitValue { host.childFragmentManager.fragments.filterIsInstance<AdditionalInformationFragment>().firstOrNull()?.view }
        // Each of the sheet's rows, bound.
        @Suppress("UNCHECKED_CAST")
        val adapter = FragmentAdditionalInformationBinding.bind(sheet).recyclerView.let { it.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder> to it }
        // Creates and binds a holder for every position without any layout, and gathers every text
        // in each one.
        val rows = (0 until adapter.first.itemCount).flatMap { i ->
            texts(adapter.first.createViewHolder(adapter.second, adapter.first.getItemViewType(i)).also { adapter.first.bindViewHolder(it, i) }.itemView)
        }
        assertTrue(rows.toString(), LocaleHolder.rechargeabilityNoLabel() in rows)
    }
}
