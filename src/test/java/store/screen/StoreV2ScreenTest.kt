package store.screen

import stubs.client
import robolectric.NoEvents
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.store.SearchViewModel
import app.store.StoreViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import search.analytics.SearchTracker
import stubs.StubBackend

// The store screen fills its tabs from the stub backend's lists: the popular countries first,
// the regions once the regional tab is chosen (a tall screen, so the lazy list composes every card).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class StoreV2ScreenTest {

    private val stub = StubBackend.start()
    private val sdk = stub.client()
    private val tracker = NoEvents
    private val searchTracker = object : SearchTracker() {
        override fun trackCountryClick(searchTerm: String, channel: String) = Unit
        override fun trackRegionClick(searchTerm: String, channel: String) = Unit
        override fun trackGlobalClick(searchTerm: String, channel: String) = Unit
    }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent {
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(rememberNavController())) {
                StoreV2Screen(0.dp, 0.dp, storeViewModel = StoreViewModel(sdk, tracker), searchViewModel = SearchViewModel(sdk, searchTracker))
            }
        }
    }

    @After
    fun stop() = stub.close()

    private fun nodes(merged: Boolean = false) = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun awaitTexts(vararg wanted: String) {
        val until = System.currentTimeMillis() + 10_000
        while (!texts().containsAll(wanted.toList()) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("${wanted.toList()} in ${texts()}", texts().containsAll(wanted.toList()))
    }

    @Test
    fun thePopularTabListsTheStubsCountriesAndTheRegionalTabItsRegions() {
        awaitTexts("France", "Japan", "United States")
        nodes(merged = true).first { SemanticsActions.OnClick in it.config && "Regional" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()
        awaitTexts("Europe", "Asia", "North America")
    }
}
