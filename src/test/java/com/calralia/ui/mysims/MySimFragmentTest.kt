package com.calralia.ui.mysims

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.getEsimInstallationAccessTitle
import app.localization.rechargeabilityNoLabel
import app.sdk.delegate.SdkApi
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.additionalinfo.databinding.FragmentAdditionalInformationBinding
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment
import com.calralia.app.databinding.FragmentMySimBinding
import com.calralia.app.databinding.ItemMySimBinding
import com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.mysim.presentation.BriveDexFragment
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentArgs
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentArgs
import com.calralia.ui.mysims.topuplist.TopUpListFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.root
import robolectric.signIn

// The home screen's My eSIMs tab as the program reaches it: CalraliaApp's graph injects HomeActivity and its tabs, the
// bottom navigation's eSIM item opens MySimFragment, which lists the signed-in account's eSIMs from the stub backend;
// with none it shows its empty page, and an archived eSIM leaves the current tab for the archived one.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class MySimFragmentTest {

    @get:Rule
    val app = StubApp()
    private val stub get() = app.stub
    private lateinit var api: SdkApi

    // The eSIM detail's Compose view, once one is open.
    private var detail: ComposeView? = null

    @After
    fun stop() {
        // The detail's shimmers would keep the end-of-test looper run busy for minutes.
        detail?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    // Opens home signed in and selects the eSIM tab; answers the tab's view.
    private lateinit var host: NavHostFragment

    private fun openEsimTab(): FragmentMySimBinding {
        val intent = HomeActivity.newIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.eSimStackFragment
        idleWhile { host.childFragmentManager.primaryNavigationFragment !is MySimFragment }
        assertEquals(R.id.mySimFragment, host.navController.currentDestination?.id)
        return FragmentMySimBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
    }

    // The eSIM rows' ICCIDs as drawn (each row shows its ICCID under the label).
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.getChildViewHolder(it) is com.calralia.ui.mysims.holders.MySimViewHolder }
            .map { ItemMySimBinding.bind(it).tvApiPackageTypeValue.text.toString() }
    }

    private fun register() {
        app.signIn()
        api = appSdk
    }

    @Test
    fun theEsimTabListsTheAccountsEsims() {
        register()
        val first = stub.issueSim("ana@example.com", 101)
        val second = stub.issueSim("ana@example.com", 100)

        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).size < 2 }
        assertEquals(listOf(first, second).map { "8900%014d".format(it) }, rows(binding.recyclerView))
        assertEquals(View.GONE, binding.emptyView.root.visibility)
    }

    @Test
    fun anAccountWithoutEsimsGetsTheEmptyPage() {
        register()

        val binding = openEsimTab()
        idleWhile { binding.emptyView.viewPager.adapter == null }
        assertEquals(View.VISIBLE, binding.emptyView.root.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
        assertEquals(1, binding.emptyView.viewPager.adapter!!.itemCount)
    }

    @Test
    fun anArchivedEsimMovesToTheArchivedTab() {
        register()
        val kept = stub.issueSim("ana@example.com", 101)
        val archived = stub.issueSim("ana@example.com", 100)
        runBlocking { api.archiveSim(PackageRequest(archived)) }

        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).isEmpty() }
        assertEquals(listOf("8900%014d".format(kept)), rows(binding.recyclerView))

        binding.header.firstTabButton.performClick()
        idleWhile { rows(binding.recyclerView) != listOf("8900%014d".format(archived)) }
        assertTrue(binding.header.firstTabButton.isShown)
    }

    @Test
    fun anEsimsTopUpButtonOpensItsTopUpList() {
        register()
        stub.issueSim("ana@example.com", 101)

        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).isEmpty() }
        val row = (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }
            .first { binding.recyclerView.getChildViewHolder(it) is com.calralia.ui.mysims.holders.MySimViewHolder }
        ItemMySimBinding.bind(row).btnAction3.performClick()
        idleWhile { host.childFragmentManager.fragments.none { it is TopUpListFragment && it.view != null } }
        assertEquals(R.id.topUpListFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.fragments.filterIsInstance<TopUpListFragment>().single()
        val subtitle = com.calralia.app.databinding.FragmentTopupListBinding.bind(list.requireView()).subtitleText
        idleWhile { subtitle.text.isNullOrEmpty() }
        assertTrue(subtitle.text.toString(), subtitle.text.contains("Bleu Mobile"))
    }

    // Opens eSIM [id]'s detail from its row (the only one) and waits until its ICCID shows; answers the detail's Compose view.
    private fun openDetail(id: Int): ComposeView {
        val binding = openEsimTab()
        idleWhile { rows(binding.recyclerView).isEmpty() }
        val row = (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }
            .first { binding.recyclerView.getChildViewHolder(it) is com.calralia.ui.mysims.holders.MySimViewHolder }
        // The detail's shimmers animate endlessly: with the choreographer paused, frames come only as idleFor moves the clock.
        ShadowChoreographer.setPaused(true)
        ItemMySimBinding.bind(row).btnAction.performClick()
        idleWhile { host.childFragmentManager.fragments.none { it is BriveDexFragment && it.view != null } }
        assertEquals(R.id.briveDexFragment, host.navController.currentDestination?.id)
        val detail = host.childFragmentManager.fragments.filterIsInstance<BriveDexFragment>().single()
        // The screen shows a shimmer until the eSIM has come from the stub; then its ICCID shows.
        val compose = FragmentBriveDexBinding.bind(detail.requireView()).composeView.also { this.detail = it }
        assertTrue("the ICCID never showed", awaitNodes(compose) { it.says("8900%014d".format(id)) }.isNotEmpty())
        return compose
    }

    // The detail's drawn nodes that [pick] takes, once there are any (each poll lays the screen out and moves the clock).
    // Up to 10 s of real time, as the stub answers on its own threads (a loaded machine answers slower).
    private fun awaitNodes(compose: View, pick: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            (root(compose) as ViewRootForTest?)?.view?.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root(compose)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.filter(pick)?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        return emptyList()
    }

    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }

    // Taps the topmost of the detail's controls that say [text]; then clears the composition, as its shimmers would keep
    // the end-of-test looper run busy.
    private fun tap(compose: ComposeView, text: String) {
        val node = awaitNodes(compose) { SemanticsActions.OnClick in it.config && it.says(text) }.minByOrNull { it.positionInRoot.y }
        assertNotNull("nothing to tap says $text: " + root(compose)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("|") }, node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.setContent {}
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
        tap(compose, "BUY NOW")
        idleWhile { host.navController.currentDestination?.id != R.id.packagePreviewFragment }
        assertEquals(R.id.packagePreviewFragment, host.navController.currentDestination?.id)
        val args = SecureCheckoutFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(listOf(id, 100, 1), listOf(args.simId, args.packageId, if (args.isTopup) 1 else 0))
    }

    @Test
    fun aNotInstalledEsimsInstallCardOpensItsInstallation() {
        register()
        // The stub issues an eSIM not installed yet.
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        tap(compose, LocaleHolder.getEsimInstallationAccessTitle())
        assertEquals(R.id.installationFragment, host.navController.currentDestination?.id)
        assertEquals(id, host.navController.currentBackStackEntry!!.arguments!!.getInt("simID"))
    }

    @Test
    fun aTopUpsSaleOpensItsEndDate() {
        register()
        stub.promote(100, 3.6, "2027-01-31T12:00:00.000000Z")
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        tap(compose, "$3.60")
        val texts = texts(awaitValue { host.childFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()?.view })
        assertTrue(texts.toString(), texts.any { "31 January 2027" in it })
    }

    @Test
    fun theCoverageListsTheOperatorsCountriesAndItsSearchNarrowsThem() {
        register()
        // Eurolink covers three countries.
        val id = stub.issueSim("ana@example.com", 300)

        val compose = openDetail(id)
        tap(compose, "COVERAGE")
        val dialog = awaitValue { host.childFragmentManager.fragments.filterIsInstance<SupportedCountrySearchFragment>().firstOrNull()?.view }
        fun countries() = awaitNodes(dialog) { SemanticsProperties.Text in it.config }.map { it.config[SemanticsProperties.Text].first().text }
        assertEquals(listOf("France", "Japan", "United States"), countries())

        // Its search narrows them down, or says none matched.
        val search = dialog.findViewById<TextView>(R.id.searchInput)!!
        search.text = "jap"
        assertEquals(listOf("Japan"), countries())
        search.text = "xyz"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.emptyText)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.composeView)!!.visibility)
    }

    @Test
    fun anActiveRenewalsManagePaymentOpensThePaymentMethods() {
        register()
        val id = stub.issueSim("ana@example.com", 101)
        runBlocking {
            val setup = (api.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            val card = CardReference((api.saveCreditCard(SaveCreditCardRequest(setup, "Main")) as FetchState.Content).value.id)
            api.updateAutoRenewal(AutoRenewalRequest(card, true, PackageRequest(id), null))
        }

        val compose = openDetail(id)
        tap(compose, "MANAGE PAYMENT")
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
        tap(compose, "HOW RENEWALS WORK")
        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(HowRenewalWorkActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun showMoreListsTheOperatorsDetails() {
        register()
        // Sakura Data takes no top-ups.
        val id = stub.issueSim("ana@example.com", 200)

        val compose = openDetail(id)
        tap(compose, "SHOW MORE")
        val sheet = awaitValue { host.childFragmentManager.fragments.filterIsInstance<AdditionalInformationFragment>().firstOrNull()?.view }
        // Each of the sheet's rows, bound.
        @Suppress("UNCHECKED_CAST")
        val adapter = FragmentAdditionalInformationBinding.bind(sheet).recyclerView.let { it.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder> to it }
        val rows = (0 until adapter.first.itemCount).flatMap { i ->
            texts(adapter.first.createViewHolder(adapter.second, adapter.first.getItemViewType(i)).also { adapter.first.bindViewHolder(it, i) }.itemView)
        }
        assertTrue(rows.toString(), LocaleHolder.rechargeabilityNoLabel() in rows)
    }
}
