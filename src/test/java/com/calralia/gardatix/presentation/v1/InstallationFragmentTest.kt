package com.calralia.gardatix.presentation.v1

import analytics.Mobilytics
import android.content.Context
import android.net.Uri
import android.telephony.euicc.EuiccManager
import android.view.View
import androidx.core.os.bundleOf
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.config.AppConfig
import app.config.AppConfigProvider
import app.di2.DispatcherProvider
import app.health.InternetConnectivityChecker
import app.order2.SdkOrderRepository
import app.util.SdkVersionChecker
import app.util.StorageRepository
import app.util.Tracker
import arrow.core.Either
import com.calralia.common.io.utils.events.AnalyticsManagerImpl
import com.calralia.gardatix.databinding.FragmentInstallationBinding
import com.calralia.gardatix.databinding.FragmentManualInstallBinding
import com.calralia.gardatix.domain.EuiccHelper
import com.calralia.gardatix.domain.GardaTixUseCaseImpl
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallFragment
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallFragmentInjector
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallMembersInjector
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallFragment
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallFragmentInjector
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallMembersInjector
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragment
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentComponent
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentMembersInjector
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixViewModel
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import com.calralia.support.SupportViewModel
import com.calralia.support.usecase.GetZendeskTokenUseCase
import com.calralia.util.prefs.ImplPreferenceStorage
import euicc.EuiccSupportChecker
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.NoEvents
import robolectric.idleWhile
import storage.AuthStorage
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The v1 installation screen in its own host (nothing built opens it: the eSIM detail opens the v2 activity), over the
// stub's installation of a signed-in account's eSIM: the manual tab shows its activation code, and where direct
// installation is available its tab is the WellaNix page, whose install button starts the eUICC download.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class InstallationFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val context = RuntimeEnvironment.getApplication()
    private val tracker = object : Tracker {
        override fun init() = Unit
        override fun record(name: String, value: String) = Unit
        override fun setLevel(level: Int) = Unit
    }
    private val euiccHelper = EuiccHelper(EuiccSupportChecker(context), tracker)

    @After
    fun stop() { runCatching { stub.close() } }

    private fun open(behavior: Int, flags: Boolean): InstallationFragment {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val simId = stub.issueSim("ana@example.com", 101)
        val preferences = ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).apply { isOnboardingTutorial = true }
        val events = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        }
        FragmentHost.injectors = listOf(
            InstallationFragmentInjector::class.java, ManualInstallFragmentInjector::class.java,
            QRInstallFragmentInjector::class.java, WellaNixFragmentComponent::class.java,
        )
        FragmentHost.inject = { screen ->
            when (screen) {
                is InstallationFragment -> {
                    InstallationFragmentMembersInjector.injectPreferences(screen, object : AuthStorage { override val isLoggedIn = true })
                    InstallationFragmentMembersInjector.injectAnalytics(screen, Mobilytics(emptyList()))
                    InstallationFragmentMembersInjector.injectRouter(screen, object : AppConfigProvider {
                        override val config = AppConfig("http://127.0.0.1/", "", "")
                        override val packageName = "com.calvania.calralia"
                    })
                }
                is ManualInstallFragment -> {
                    ManualInstallMembersInjector.injectPreferenceStorage(screen, preferences)
                    ManualInstallMembersInjector.injectAnalyticsManager(screen, AnalyticsManagerImpl())
                    ManualInstallMembersInjector.injectEventManager(screen, events)
                }
                is QRInstallFragment -> {
                    QRInstallMembersInjector.injectPreferenceStorage(screen, preferences)
                    QRInstallMembersInjector.injectAnalyticsManager(screen, AnalyticsManagerImpl())
                    QRInstallMembersInjector.injectEventManager(screen, events)
                }
                is WellaNixFragment -> {
                    WellaNixFragmentMembersInjector.injectAnalytics(screen, preferences)
                    WellaNixFragmentMembersInjector.injectNavigator(screen, AnalyticsManagerImpl())
                    WellaNixFragmentMembersInjector.injectPreferences(screen, events)
                    WellaNixFragmentMembersInjector.injectEuiccHelper(screen, euiccHelper)
                }
            }
        }
        FragmentHost.viewModels = mapOf(
            GardaTixViewModel::class.java to {
                GardaTixViewModel(
                    events, preferences, EuiccSupportChecker(context),
                    GardaTixUseCaseImpl(DispatcherProvider { Dispatchers.Unconfined }, api),
                    Mobilytics(emptyList()), FeatureFlagChecker { flags }, SdkVersionChecker(),
                )
            },
            SupportViewModel::class.java to {
                SupportViewModel(
                    object : GetZendeskTokenUseCase {
                        override suspend fun getToken(refresh: Boolean) = Either.Left(GetZendeskTokenUseCase.Error.Unauthorized)
                    },
                    { Uri.parse("https://wa.me/100") }, { false }, { false },
                    object : StorageRepository {
                        override suspend fun loadItem(key: String) = Either.Right(Unit)
                        override suspend fun refresh() {}
                        override suspend fun sync() {}
                    },
                    Mobilytics(emptyList()),
                )
            },
            WellaNixViewModel::class.java to {
                WellaNixViewModel(
                    events, euiccHelper,
                    object : InternetConnectivityChecker {
                        override suspend fun check() = true
                        override fun observe() = flowOf(true)
                    },
                    FeatureFlagChecker { false }, tracker, SdkOrderRepository(api),
                )
            },
        )
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val screen = InstallationFragment().apply { arguments = bundleOf("simID" to simId, "behavior" to behavior) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    private inline fun <reified T> InstallationFragment.page(): T? = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun theManualTabShowsTheEsimsActivationCode() {
        // 2002 opens on the manual tab.
        val screen = open(behavior = 2002, flags = false)
        val tabs = FragmentInstallationBinding.bind(screen.requireView())
        idleWhile { screen.page<ManualInstallFragment>()?.view == null }
        val manual = FragmentManualInstallBinding.bind(screen.page<ManualInstallFragment>()!!.requireView())
        idleWhile { !manual.firstAccessData.labelText1.text.startsWith("LPA:") }

        assertTrue(manual.firstAccessData.labelText1.text.toString(), manual.firstAccessData.labelText1.text.startsWith("LPA:1\$127.0.0.1\$M-"))
        // Without direct installation (no eUICC here), its tab is gone and the pager holds the QR and manual pages.
        assertEquals(View.GONE, tabs.firstTab.visibility)
        assertEquals(2, tabs.pager.adapter!!.itemCount)
    }

    @Test
    fun theDirectTabHandsTheInstallToWellaNix() {
        shadowOf(context.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        val screen = open(behavior = 2003, flags = true)
        val tabs = FragmentInstallationBinding.bind(screen.requireView())
        idleWhile { screen.page<WellaNixFragment>()?.view == null }
        assertEquals(View.VISIBLE, tabs.firstTab.visibility)
        assertEquals(3, tabs.pager.adapter!!.itemCount)

        val direct = com.calralia.gardatix.databinding.FragmentWellaNixBinding.bind(screen.page<WellaNixFragment>()!!.requireView())
        idleWhile { direct.stickyButton.onButtonClicked == null }
        // The install button: WellaNix checks the connection and starts the eUICC download with the eSIM's activation code.
        direct.stickyButton.onButtonClicked!!.invoke()
        idleWhile { !euiccHelper.awaitingResult }
        assertTrue(euiccHelper.awaitingResult)
    }
}
