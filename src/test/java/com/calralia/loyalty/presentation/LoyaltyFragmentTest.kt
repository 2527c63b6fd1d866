package com.calralia.loyalty.presentation

import stubs.client
import robolectric.HiltGraph
import robolectric.NoEvents
import analytics.Mobilytics
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics9.AnalyticsTracker
import app.calralia.data.SafePackagesFetcher
import app.home.HomeViewModel
import app.referral2.RedeemerImpl
import app.util.AppVersionInfo
import app.util.Identifiable
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication
import storage.AuthStorage
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The loyalty screen binds the signed-in member, as the stub backend gives it, to its rank card.
@RunWith(RobolectricTestRunner::class)
@Config(application = LoyaltyFragmentTest.GraphApp::class)
class LoyaltyFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    /** The Hilt graph's stand-in: it injects the fragment and hands out its two view models. */
    class GraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val graph = HiltGraph(
            LoyaltyFragmentInjector::class.java,
            viewModels = { mapOf(HomeViewModel::class.java to { home!! }, ZenvedexTransactionsViewModel::class.java to { transactions!! }) },
        ) { screen ->
            screen as LoyaltyFragment
            LoyaltyFragmentFieldInjections.setNavigator(screen, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthStorage::class.java)) { _, _, _ -> null } as AuthStorage)
            LoyaltyFragmentFieldInjections.setViewModelFactory(screen, tracker)
            LoyaltyFragmentFieldInjections.setPreferences(screen, Identifiable { "en" })
            LoyaltyFragmentFieldInjections.setAnalytics(screen, Mobilytics(emptyList()))
        }

        override fun generatedComponent() = graph.component
    }

    /** The fragment's Hilt activity, in the app's theme. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent() = (application as GraphApp).generatedComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.calvania.calralia.R.style.Theme_Calralia)
            super.onCreate(savedInstanceState)
        }
    }

    private fun texts(view: View): List<String> =
        (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun theRankCardShowsTheMembersTierFromTheBackend() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val sdk = api
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        home = HomeViewModel(
            sdk, Mobilytics(emptyList()), { false }, { "en" }, preferences, tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        transactions = ZenvedexTransactionsViewModel(SafePackagesFetcher(api), tracker, api, RedeemerImpl(api))
        val fragment = LoyaltyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val card = fragment.requireView().findViewById<View>(com.calvania.calralia.R.id.rankCard)!!
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("Traveler" in texts(card)) return
            Thread.sleep(25)
        }
        throw AssertionError("the rank never showed: ${texts(card)}, home ${home?.uiState?.value}")
    }

    companion object {
        var home: HomeViewModel? = null
        var transactions: ZenvedexTransactionsViewModel? = null
        private val tracker = NoEvents
    }
}
