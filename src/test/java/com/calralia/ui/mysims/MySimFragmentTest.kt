package com.calralia.ui.mysims

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import app.di.HomeActivityInjector
import app.di.HomeActivityInjectors
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.lornezo.LorneZoPresenter
import app.packages.PackageRepositoryImpl
import app.packages3.PackageSummaryBuilder
import app.source.DataSource
import app.util.LanguageCodeHelper
import arrow.core.Either
import com.calralia.HomeActivity
import com.calralia.analytics.clevertap.CleverGeofenceManager
import com.calralia.app.databinding.FragmentMySimBinding
import com.calralia.app.databinding.ItemMySimBinding
import com.calralia.modal.CalraliaPermissionDialogInjector
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.mysim.presentation.BriveDexFragment
import com.calralia.mysim.presentation.BriveDexFragmentInjector
import com.calralia.mysim.presentation.BriveDexFragmentMembersInjector
import com.calralia.mysim.presentation.BriveDexViewModel
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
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
            CalraliaPermissionDialogInjector::class.java,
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

    @After
    fun stop() {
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
                    BriveDexFragmentMembersInjector.injectNavigator(screen, unused())
                }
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
                    FindSimInteractor(InstructionsRepositoryImpl(io, api, noInstructions)), unused(), unused(), unused(),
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

    @Test
    fun anEsimsDetailsButtonOpensItsDetail() {
        register()
        val id = stub.issueSim("ana@example.com", 101)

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
        val compose = FragmentBriveDexBinding.bind(detail.requireView()).composeView
        val iccid = "8900%014d".format(id)
        val shown = (1..100).any {
            (root(compose) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root(compose)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { iccid in it.text } }
        }
        // The shimmers would keep the end-of-test looper run busy for minutes.
        compose.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue("the ICCID never showed", shown)
    }
}
