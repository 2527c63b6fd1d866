package com.calralia.freemium

import stubs.client
import robolectric.FragmentHostApp
import robolectric.FragmentHost
import robolectric.root
import analytics.Mobilytics
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.config.keys.FreemiumViewModel
import app.freemium.countries.FreemiumCountriesViewModel
import com.calralia.mobilytics.UserProperty
import com.calvania.calralia.R
import freemium.FreemiumAvailability
import freemium.FreemiumPackageRepository
import java.time.Duration
import navigation.PackageDetailNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The free-eSIM info screen: its valid-destinations button opens the inner countries page, which lists
// the countries the stub backend gives a free package in, and the tap is tracked.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class FreemiumInfoFragmentTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun theValidDestinationsButtonOpensTheFreeCountries() {
        val sdk = stub.client()
        FragmentHost.injectors = listOf(FreemiumInfoFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            FreemiumInfoFragmentMembersInjector.injectNavigator(screen as FreemiumInfoFragment, object : PackageDetailNavigator {
                override fun navigateToPackageDetail(navController: NavController, packageId: Int) = Unit
            })
        }
        FragmentHost.viewModels = mapOf(
            FreemiumViewModel::class.java to { FreemiumViewModel(tracker, Mobilytics(emptyList())) },
            FreemiumCountriesViewModel::class.java to {
                FreemiumCountriesViewModel(FreemiumPackageRepository(sdk, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = true }))
            },
        )
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val screen = FreemiumInfoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        fun await(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                // Robolectric draws no frames: a layout pass stands in for the draw pass that places what changed.
                (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        await { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "freemium_view_valid_destinations_button" } }
        // The tag is on the button's label; the tap goes to the button around it.
        generateSequence(nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "freemium_view_valid_destinations_button" }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        await { "France" in texts() }

        assertTrue("France in ${texts()}, ${nodes().size} nodes, ${FragmentHost.viewModels.keys}", "France" in texts())
        assertEquals(listOf(EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED), tracked)
    }

    companion object {
        val tracked = mutableListOf<Any?>()
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { tracked += event.event }
        }
    }
}
