package com.calralia.ui.mysims

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics9.AnalyticsTracker
import app.auth5.AuthNavigatorImpl
import app.calralia.gateway.FindSimInteractor
import app.calralia.gateway.InstructionsRepositoryImpl
import app.calralia.gateway.PackageListRepositoryImpl
import app.calralia.gateway.SimItemFetcher
import app.calralia.gateway.SimItemListFetcher
import app.dispatch.PackageLookup
import app.fetch.flow.FetchState
import app.navigation.MySimNavigatorImpl
import app.di.HomeActivityInjector
import app.di.HomeActivityInjectors
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.lornezo.LorneZoPresenter
import app.packages.PackageRepositoryImpl
import app.packages3.PackageSummaryBuilder
import app.source.DataSource
import app.localization.LocaleHolder
import app.localization.rechargeabilityNoLabel
import app.util.LanguageCodeHelper
import arrow.core.Either
import com.calralia.HomeActivity
import com.calralia.additionalinfo.databinding.FragmentAdditionalInformationBinding
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment
import com.calralia.additionalinfo.presentation.AdditionalInformationFragmentInjector
import com.calralia.additionalinfo.presentation.AdditionalInformationFragmentMembersInjector
import com.calralia.analytics.clevertap.CleverGeofenceManager
import com.calralia.app.databinding.FragmentMySimBinding
import com.calralia.app.databinding.ItemMySimBinding
import com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.modal.CalraliaPermissionDialogInjector
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.mysim.presentation.BriveDexFragment
import com.calralia.mysim.presentation.BriveDexFragmentInjector
import com.calralia.mysim.presentation.BriveDexFragmentMembersInjector
import com.calralia.mysim.presentation.BriveDexViewModel
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragmentInjector
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment_MembersInjector
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragment
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentArgs
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentArgs
import com.calralia.ui.mysims.topuplist.TopUpListFragment
import com.calralia.ui.mysims.topuplist.TopUpListFragmentComponent
import com.calralia.ui.mysims.topuplist.TopUpListFragmentInjector
import com.calralia.ui.mysims.topuplist.TopUpListViewModel
import com.calralia.ui.store.StoreFragment
import com.calralia.ui.store.StoreFragmentInjector
import com.calralia.ui.store.StoreFragmentMembersInjector
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.internal.GeneratedComponentManager
import events.AnalyticsEvent2
import featureflags.FeatureFlagChecker
import freemium.FreemiumAvailability
import gateway.SdkPackageGateway
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.ComposeSafeApplication
import robolectric.HiltGraph
import robolectric.HomeScreens
import robolectric.NoEvents
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.root
import scheduling.WorkerScheduler
import stubs.StubBackend
import stubs.client
import storage.AuthStorage

// The home screen's My eSIMs tab through the home graph: the bottom navigation's eSIM item opens MySimFragment, which
// lists the signed-in account's eSIMs from the stub backend; with none it shows its empty page, and an archived eSIM
// leaves the current tab for the archived one.
@RunWith(RobolectricTestRunner::class)
@Config(application = MySimFragmentTest.HomeApp::class)
class MySimFragmentTest {

    class HomeApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val graph = HiltGraph(
            HomeActivityInjector::class.java, StoreFragmentInjector::class.java, MySimFragmentInjector::class.java,
            TopUpListFragmentComponent::class.java, BriveDexFragmentInjector::class.java,
            CalraliaPermissionDialogInjector::class.java, SupportedCountrySearchFragmentInjector::class.java,
            CalraliaDialogInjector::class.java, AdditionalInformationFragmentInjector::class.java,
            viewModels = { viewModels },
        ) { inject(it) }

        override fun generatedComponent(): Any = graph.component

        companion object {
            var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
            var inject: (Any) -> Unit = {}
        }
    }

    private val stub = StubBackend.start()
    private val api = stub.client()

    // The eSIM detail's Compose view, once one is open.
    private var detail: ComposeView? = null

    @After
    fun stop() {
        // The detail's shimmers would keep the end-of-test looper run busy for minutes.
        detail?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        runCatching { stub.close() }
    }

    // Opens home signed in as Ana and selects the eSIM tab; answers the tab's view.
    private lateinit var host: NavHostFragment

    private fun openEsimTab(): FragmentMySimBinding {
        val home = HomeScreens(api)
        val application = home.application
        val io = home.io
        val preferences = home.preferences
        val noInstructions = home.noInstructions
        val signedIn = object : AuthStorage { override val isLoggedIn = true }
        val noFlags = FeatureFlagChecker { false }
        val remoteConfig = object : app.config4.RemoteConfigUseCase {
            override fun getStringValue(key: app.config4.RemoteConfigKey) = ""
            override fun getLongValue(key: app.config4.RemoteConfigKey) = 0L
        }
        val analytics = object : AnalyticsManager {
            override fun track(event: AnalyticsEvent2) = Unit
            override fun register(provider: app.analytics5.AnalyticsTracker) = Unit
        }
        HomeApp.inject = { screen ->
            when (screen) {
                is HomeActivity -> {
                    HomeActivityInjectors.injectAuthStorage(screen, signedIn)
                    HomeActivityInjectors.injectEventManager(screen, NoEvents)
                    HomeActivityInjectors.injectAuthNavigator(screen, AuthNavigatorImpl(application))
                    HomeActivityInjectors.injectCleverGeofenceManager(screen, CleverGeofenceManager(application))
                }
                is StoreFragment -> {
                    StoreFragmentMembersInjector.injectPreferenceStorage(screen, preferences)
                    StoreFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    StoreFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(application))
                }
                is MySimFragment -> {
                    MySimFragmentMembersInjector.injectRepository(screen, preferences)
                    MySimFragmentMembersInjector.injectGateway(screen, signedIn)
                    MySimFragmentMembersInjector.injectNavigationHelper(
                        screen, LorneZoPresenter(preferences, { "en" }, NoEvents, Mobilytics(emptyList()), remoteConfig),
                    )
                    MySimFragmentMembersInjector.injectTracker(screen, NoEvents)
                    MySimFragmentMembersInjector.injectSimRepository(screen, Mobilytics(emptyList()))
                    MySimFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(application))
                    MySimFragmentMembersInjector.injectPreferences(screen, noFlags)
                    MySimFragmentMembersInjector.injectResourceProvider(screen, remoteConfig)
                }
                is BriveDexFragment -> {
                    BriveDexFragmentMembersInjector.injectPreferenceStorage(screen, preferences)
                    BriveDexFragmentMembersInjector.injectAnalyticsManager(screen, analytics)
                    BriveDexFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    BriveDexFragmentMembersInjector.injectNavigator(screen, MySimNavigatorImpl())
                }
                is SupportedCountrySearchFragment -> SupportedCountrySearchFragment_MembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(screen, NoEvents)
                is AdditionalInformationFragment -> AdditionalInformationFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                is TopUpListFragment -> {
                    TopUpListFragmentInjector.injectPreferenceStorage(screen, preferences)
                    TopUpListFragmentInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                }
            }
        }
        HomeApp.viewModels = home.viewModels() + mapOf(
            TopUpListViewModel::class.java to {
                TopUpListViewModel(
                    FindSimInteractor(InstructionsRepositoryImpl(io, api, noInstructions)),
                    object : DataSource {
                        override suspend fun fetch(packageId: String) = Either.Left(DataSource.Error.GenericError("not bought here"))
                    },
                    PackageListRepositoryImpl(api),
                )
            },
            BriveDexViewModel::class.java to {
                BriveDexViewModel(
                    FindSimInteractor(InstructionsRepositoryImpl(io, api, noInstructions)), unused(), unused(),
                    PackageLookup.createPackageSource(io, api),
                    SimItemListFetcher(api), app.calralia.gateway.PackageRepositoryImpl(io, api), analytics,
                    Mobilytics(emptyList()), noFlags, unused(), SdkPackageGateway(api), NoEvents,
                    PackageSummaryBuilder(LanguageCodeHelper(), noFlags), object : WorkerScheduler { override fun schedule() = Unit },
                    unused(), PackageListRepositoryImpl(api), api,
                )
            },
            MySimsViewModel2::class.java to {
                MySimsViewModel2(
                    preferences, signedIn,
                    app.calralia.gateway.PackageRepositoryImpl(io, api),
                    InstructionsRepositoryImpl(io, api, noInstructions),
                    SimItemFetcher(api),
                    object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = false },
                    api, noFlags, IdentityStatusRepository(io, api), TokenIdentityStatusRepository(io, api),
                    Mobilytics(emptyList()), noInstructions, NoEvents,
                )
            },
        )

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.eSimStackFragment
        idleWhile { host.childFragmentManager.primaryNavigationFragment !is MySimFragment }
        assertEquals(R.id.mySimFragment, host.navController.currentDestination?.id)
        return FragmentMySimBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
    }

    // Collaborators the screens never reach.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("unexpected ${m.name}")
    } as T

    // The eSIM rows' ICCIDs as drawn (each row shows its ICCID under the label).
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.getChildViewHolder(it) is com.calralia.ui.mysims.holders.MySimViewHolder }
            .map { ItemMySimBinding.bind(it).tvApiPackageTypeValue.text.toString() }
    }

    private fun register() =
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }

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

    // Opens eSIM [id]'s detail from its row and waits until the stub's eSIM has come into it; answers the detail's Compose view.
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
        // The screen shows a shimmer until the eSIM has come from the stub.
        val state = androidx.lifecycle.ViewModelProvider(detail)[BriveDexViewModel::class.java].getViewState()
        idleWhile { state.value.simItemAndUsage !is app.brivedex.BriveDexState.Success }
        return FragmentBriveDexBinding.bind(detail.requireView()).composeView.also { this.detail = it }
    }

    // The detail's drawn nodes that [pick] takes, once there are any (each poll lays the screen out and moves the clock).
    private fun awaitNodes(compose: View, pick: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        repeat(100) {
            (root(compose) as ViewRootForTest?)?.view?.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root(compose)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.filter(pick)?.takeIf { it.isNotEmpty() }?.let { return it }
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

    // The screens the detail opens have their own tests: here a bare fragment stands in for them, and where it went counts.
    private fun standInFor(vararg screens: Class<out Fragment>) {
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (screens.any { it.name == className }) Fragment() else super.instantiate(classLoader, className)
        }
    }

    // The texts of [view]'s text views, at any depth.
    private fun texts(view: View) =
        generateSequence(listOf(view)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.widget.TextView>().map { it.text.toString() }.toList()

    @Test
    fun anEsimsDetailsButtonOpensItsDetail() {
        register()
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        val iccid = "8900%014d".format(id)
        assertTrue("the ICCID never showed", awaitNodes(compose) { it.says(iccid) }.isNotEmpty())
    }

    @Test
    fun aTopUpsBuyButtonOpensItsCheckoutForTheEsim() {
        register()
        val id = stub.issueSim("ana@example.com", 101)

        val compose = openDetail(id)
        standInFor(SecureCheckoutFragment::class.java)
        // The eSIM's operator's top-ups in the catalogue's order: the first is package 100.
        tap(compose, "BUY NOW")
        idleWhile { host.navController.currentDestination?.id != R.id.packagePreviewFragment }
        assertEquals(R.id.packagePreviewFragment, host.navController.currentDestination?.id)
        val args = SecureCheckoutFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(listOf(id, 100, 1), listOf(args.simId, args.packageId, if (args.isTopup) 1 else 0))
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
    fun theCoverageListsTheOperatorsCountries() {
        register()
        // Eurolink covers three countries.
        val id = stub.issueSim("ana@example.com", 300)

        val compose = openDetail(id)
        tap(compose, "COVERAGE")
        val dialog = awaitValue { host.childFragmentManager.fragments.filterIsInstance<SupportedCountrySearchFragment>().firstOrNull()?.view }
        val countries = awaitNodes(dialog) { SemanticsProperties.Text in it.config }.map { it.config[SemanticsProperties.Text].first().text }
        assertEquals(listOf("France", "Japan", "United States"), countries)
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
        standInFor(ChoosePaymentMethodFragment::class.java)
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
