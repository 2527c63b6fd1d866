package com.calralia.supportedcountry.presentation

import stubs.client
import robolectric.HiltGraph
import robolectric.root
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import analytics.Mobilytics
import app.navigation.CountrySearchNavigator
import app.fetch.flow.FetchState
import com.calralia.sdk.model.OperatorIdRequest
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication
import stubs.StubBackend

// The package listing's "supported countries" opens this dialog through CountrySearchNavigator: it
// lists the countries the backend gives, and the search narrows them down or says none matched.
@RunWith(RobolectricTestRunner::class)
@Config(application = SupportedCountrySearchFragmentTest.GraphApp::class)
class SupportedCountrySearchFragmentTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /** The Hilt graph's stand-in: it injects the dialog's analytics. */
    class GraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val graph = HiltGraph(SupportedCountrySearchFragmentInjector::class.java) { screen ->
            SupportedCountrySearchFragment_MembersInjector.injectMobilytics(screen as SupportedCountrySearchFragment, Mobilytics(emptyList()))
        }

        override fun generatedComponent() = graph.component
    }

    /** The dialog's Hilt activity, in the app's theme. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent() = (application as GraphApp).generatedComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.calvania.calralia.R.style.Theme_Calralia)
            super.onCreate(savedInstanceState)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shownCountries(dialog: SupportedCountrySearchFragment) =
        root(dialog.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }

    @Test
    fun theCountriesFromTheBackendAreListedAndTheSearchNarrowsThem() {
        val api = stub.client()
        val countries = (runBlocking { api.fetchOperatorNetworkApns(OperatorIdRequest(30)) } as FetchState.Content).value
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        CountrySearchNavigator().showCountrySearch(activity.supportFragmentManager, countries)
        idle()
        val dialog = activity.supportFragmentManager.fragments.single() as SupportedCountrySearchFragment
        assertEquals(listOf("France", "Japan", "United States"), shownCountries(dialog))

        val search = dialog.requireView().findViewById<TextView>(com.calvania.calralia.R.id.searchInput)!!
        search.text = "jap"
        idle()
        assertEquals(listOf("Japan"), shownCountries(dialog))

        search.text = "xyz"
        idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(com.calvania.calralia.R.id.emptyText)!!.visibility)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(com.calvania.calralia.R.id.composeView)!!.visibility)
    }
}
